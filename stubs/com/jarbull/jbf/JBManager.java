/* Stand-in for the com.jarbull.jbf framework's manager (its maker's, not served): text images and
	the game settings, kept in a RecordStore. */
package com.jarbull.jbf;

import java.io.*;
import java.util.*;

import javax.microedition.lcdui.*;
import javax.microedition.rms.RecordStore;

public class JBManager
{
	private static JBManager instance;
	public Settings gameSettings = new Settings();

	public static class Settings extends Hashtable
	{
		public String get(String key)
		{
			return (String) super.get(key);
		}
	}

	public static JBManager getInstance()
	{
		if (instance == null) {
			instance = new JBManager();
			try {
				RecordStore rs = RecordStore.openRecordStore("settings", true);
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				rs.closeRecordStore();
				for (int n = in.readInt(); n > 0; n--)
					instance.gameSettings.put(in.readUTF(), in.readUTF());
			} catch (Exception e) {}
		}
		return instance;
	}

	public void saveSettings()
	{
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(gameSettings.size());
			for (Enumeration keys = gameSettings.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				out.writeUTF(key);
				out.writeUTF(gameSettings.get(key));
			}
			RecordStore rs = RecordStore.openRecordStore("settings", true);
			if (rs.getNumRecords() == 0)
				rs.addRecord(null, 0, 0);
			rs.setRecord(1, bytes.toByteArray(), 0, bytes.size());
			rs.closeRecordStore();
		} catch (Exception e) {}
	}

	public Image getTextImage(String text, String font)
	{
		Font f = Font.getDefaultFont();
		Image image = Image.createImage(f.stringWidth(text) + 1, f.getHeight());
		Graphics g = image.getGraphics();
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(0xFFFFFF);
		g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
		return image;
	}
}
