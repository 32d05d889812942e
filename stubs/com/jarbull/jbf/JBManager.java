/* Stand-in for the com.jarbull.jbf framework's manager (its maker's, not served): text images and the
   game settings, kept in a RecordStore. Only what the game uses. */
package com.jarbull.jbf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class JBManager
{
   private static final String STORE = "settings";
   private static JBManager instance;
   public Settings gameSettings = new Settings();

   public static class Settings extends Hashtable
   {
       public String get(String key)
       {
           return (String) super.get(key);
       }
   }

   private JBManager()
   {
       try {
           RecordStore rs = RecordStore.openRecordStore(STORE, true);
           RecordEnumeration records = rs.enumerateRecords(null, null, false);
           while (records.hasNextElement()) {
               DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
               gameSettings.put(in.readUTF(), in.readUTF());
           }
           rs.closeRecordStore();
       } catch (Exception e) {}
   }

   public static JBManager getInstance()
   {
       if (instance == null)
           instance = new JBManager();
       return instance;
   }

   public void saveSettings()
   {
       try {
           try {
               RecordStore.deleteRecordStore(STORE);
           } catch (Exception e) {}
           RecordStore rs = RecordStore.openRecordStore(STORE, true);
           for (Enumeration keys = gameSettings.keys(); keys.hasMoreElements();) {
               String key = (String) keys.nextElement();
               ByteArrayOutputStream bytes = new ByteArrayOutputStream();
               DataOutputStream out = new DataOutputStream(bytes);
               out.writeUTF(key);
               out.writeUTF(gameSettings.get(key));
               rs.addRecord(bytes.toByteArray(), 0, bytes.size());
           }
           rs.closeRecordStore();
       } catch (Exception e) {}
   }

   /** The text drawn in the device font, light on dark. */
   public Image getTextImage(String text, String font)
   {
       Font f = Font.getDefaultFont();
       Image image = Image.createImage(f.stringWidth(text) + 1, f.getHeight());
       Graphics g = image.getGraphics();
       g.setColor(0);
       g.fillRect(0, 0, image.getWidth(), image.getHeight());
       g.setColor(0xFFFFFF);
       g.setFont(f);
       g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
       return image;
   }
}
