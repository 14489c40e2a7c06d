/*
 * Loads a binary code table from CodeInfo.dat in the app's files directory into in-memory lists.
 * It first copies the file out of the bundled assets when no usable copy is there. getInstance
 * builds the shared instance, and the constructor runs shouldCopyAssets, then copyAssets if
 * needed, then loadData, so the file is in place before parsing starts. The file holds typed
 * sections that become level-one and level-two code entries, bare codes, region entries and
 * string-keyed entries. Its integers are stored little-endian and its text as length-prefixed
 * UTF-16LE.
 */
package com.prilavia.createWedding;

import android.content.Context;
import android.content.res.AssetManager;

import com.prilavia.commons.ImageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

public final class CodeInfoCache
{
    
    /**
     * Shared instance; getInstance replaces it whenever it finds the cached file gone.
     */
    private static CodeInfoCache instance = null;
    /**
     * Files directory path, taken from the first context passed to getInstance and reused for
     * every later call.
     */
    private static String cacheDir = null;
    private final ArrayList<CodeEntry> levelOneEntries = new ArrayList<CodeEntry>();
    private final ArrayList<CodeEntry> levelTwoEntries = new ArrayList<CodeEntry>();
    private final ArrayList<CityEntry> regionEntries = new ArrayList<CityEntry>();
    private final ArrayList<Integer> codes = new ArrayList<Integer>();
    private final ArrayList<StringCodeEntry> stringEntries = new ArrayList<StringCodeEntry>();
    
    private CodeInfoCache(Context context)
    {
        boolean shouldCopy = shouldCopyAssets(context);
        if (shouldCopy)
        {
            copyAssets(context);
        }
        loadData();
    }
    
    /**
     * Reverses the byte order of an int, because DataInputStream reads big-endian and the file is
     * little-endian; e.g. 0x01020304 becomes 0x04030201. The four masked parts never share bits,
     * so adding them equals OR-ing them, even when the top byte makes b1 negative.
     */
    private static int swapEndian(int intNumber)
    {
        int b1 = (intNumber & 0x000000ff) << 24;
        int b2 = (intNumber & 0x0000ff00) >>> 8 << 16;
        int b3 = (intNumber & 0x00ff0000) >>> 16 << 8;
        int b4 = (intNumber & 0xff000000) >>> 24;
        int newInt = b1 + b2 + b3 + b4;
        return newInt;
    }
    
    /**
     * Synchronized so concurrent first calls build only one instance. A new instance, with a fresh
     * copy check and parse, is also made whenever CodeInfo.dat has disappeared since the last
     * call; callers still holding the older instance keep its old lists.
     */
    public static synchronized CodeInfoCache
            getInstance(Context context)
    {
        if (cacheDir == null)
        {
            cacheDir = ImageUtils
                    .getFilesPath(context);
        }
        if (instance == null
                || !new File(cacheDir + "CodeInfo.dat").exists())
        {
            instance = new CodeInfoCache(
                    context);
        }
        return instance;
    }
    
    /**
     * Clears every list first, then parses the file front to back. An IOException is printed and
     * leaves the lists holding whatever was read up to that point.
     */
    private void loadData()
    {
        levelOneEntries.clear();
        levelTwoEntries.clear();
        regionEntries.clear();
        codes.clear();
        stringEntries.clear();
        FileInputStream fis;
        DataInputStream dis;
        try
        {
            fis = new FileInputStream(cacheDir + "CodeInfo.dat");
            dis = new DataInputStream(fis);
            // The first 8 bytes are skipped without being read.
            dis.skipBytes(8);
            // file timestamp, stored little-endian; read but not used
            long q = dis.readLong();
            // Each byte moves to its mirror position: the highest byte shifts down 56 bits and the
            // lowest shifts up 56.
            long b1 = (q & 0xFF00000000000000L) >>> 56;
            long b2 = (q & 0x00FF000000000000L) >>> 48 << 8;
            long b3 = (q & 0x0000FF0000000000L) >>> 40 << 16;
            long b4 = (q & 0x000000FF00000000L) >>> 32 << 24;
            long b5 = (q & 0x00000000FF000000L) >>> 24 << 32;
            long b6 = (q & 0x0000000000FF0000L) >>> 16 << 40;
            long b7 = (q & 0x000000000000FF00L) >>> 8 << 48;
            long b8 = (q & 0x00000000000000FFL) << 56;
            long timeStamp = b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8;
            new Date(timeStamp);
            // Reads a little-endian offset and jumps to it. 20 bytes have already been consumed (8
            // skipped, 8 timestamp, 4 for this int), so a value of 32 skips 12 more bytes and the
            // next read starts at offset 32.
            dis.skipBytes(swapEndian(dis.readInt()) - 20);
            // The section count is a signed byte, so 0–127 sections can be read; a stored value
            // above 127 becomes negative and the loop does not run.
            byte countSection = dis.readByte();
            
            for (int i = 0; i < countSection; i++)
            {
                byte sectionType = dis.readByte();
                // The int after each section type is read and discarded.
                dis.readInt();
                switch (sectionType)
                {
                    case 1:
                        int countLevelOne = swapEndian(dis.readInt());
                        for (int m = 0; m < countLevelOne; m++)
                        {
                            CodeEntry entry = new CodeEntry(this);
                            int code = swapEndian(dis.readInt());
                            entry.code = code;
                            // The length is a signed byte counting raw UTF-16 bytes, so each text
                            // field holds at most 127 bytes.
                            byte length = dis.readByte();
                            byte[] data = new byte[2 + length];
                            // Prefixing the FF FE byte-order mark makes the UTF-16 decoder read
                            // the following bytes as little-endian. The mark itself does not
                            // appear in the resulting string.
                            data[0] = (byte)0xFF;
                            data[1] = (byte)0xFE;
                            dis.read(data, 2, length);
                            entry.text = new String(data, "UTF-16");
                            levelOneEntries.add(entry);
                            
                        }
                        break;
                    case 2:
                        // Same record layout as type 1, filling the level-two list instead.
                        int countLevelTwo = swapEndian(dis.readInt());
                        for (int n = 0; n < countLevelTwo; n++)
                        {
                            CodeEntry entry = new CodeEntry(this);
                            int code = swapEndian(dis.readInt());
                            entry.code = code;
                            byte length = dis.readByte();
                            byte[] data = new byte[2 + length];
                            data[0] = (byte)0xFF;
                            data[1] = (byte)0xFE;
                            dis.read(data, 2, length);
                            entry.text = new String(data, "UTF-16");
                            levelTwoEntries.add(entry);
                            
                        }
                        break;
                    case 3:
                        int countCodes = swapEndian(dis.readInt());
                        for (int k = 0; k < countCodes; k++)
                        {
                            // Type 3 holds only a count followed by that many little-endian ints.
                            int code = swapEndian(dis.readInt());
                            codes.add(code);
                        }
                        break;
                    case 4:
                        int countRegionEntries = swapEndian(dis.readInt());
                        for (int j = 0; j < countRegionEntries; j++)
                        {
                            CityEntry entry = new CityEntry(this);
                            int code = swapEndian(dis.readInt());
                            entry.code = code;
                            // The parent code is kept as its decimal string, e.g. 110000 becomes
                            // "110000".
                            entry.parentCode = swapEndian(dis.readInt())
                                    + "";
                            byte lengthOfText = dis.readByte();
                            byte[] data = new byte[2 + lengthOfText];
                            data[0] = (byte)0xFF;
                            data[1] = (byte)0xFE;
                            dis.read(data, 2, lengthOfText);
                            entry.name = new String(data, "UTF-16");
                            // A second length-prefixed UTF-16 string follows the name and is
                            // stored as value.
                            byte lengthOfTel = dis.readByte();
                            data = new byte[2
                                    + lengthOfTel];
                            data[0] = (byte)0xFF;
                            data[1] = (byte)0xFE;
                            dis.read(data, 2, lengthOfTel);
                            entry.value = new String(data, "UTF-16");
                            regionEntries.add(entry);
                        }
                        break;
                    case 5:
                        int countStringCodeEntries = swapEndian(dis
                                .readInt());
                        for (int n = 0; n < countStringCodeEntries; n++)
                        {
                            StringCodeEntry entry = new StringCodeEntry(
                                    this);
                            int code = swapEndian(dis.readInt());
                            // The int key is stored as its decimal string.
                            entry.key = code + "";
                            byte lengthOfText = dis.readByte();
                            byte[] data = new byte[2 + lengthOfText];
                            data[0] = (byte)0xFF;
                            data[1] = (byte)0xFE;
                            dis.read(data, 2, lengthOfText);
                            entry.text = new String(data, "UTF-16");
                            stringEntries.add(entry);
                            
                        }
                        break;
                    default:
                        break;
                }
            }
            dis.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Returns false only when the cached file exists and both the bundled asset and the cached
     * file can be opened. The 8-byte skips read nothing that is compared, so the files' contents
     * do not affect the result.
     */
    private static boolean shouldCopyAssets(Context context)
    {
        // the asset is copied when no readable cached copy exists yet
        boolean result = true;
        String path = ImageUtils.getFilesPath(context)
                + "CodeInfo.dat";
        File file = new File(path);
        if (file.exists())
        {
            File dir = new File(ImageUtils.getFilesPath(context));
            if (!dir.exists())
            {
                dir.mkdir();
            }
            AssetManager am = context.getAssets();
            try
            {
                InputStream is = am.open("CodeInfo" + ".dat");
                DataInputStream dis = new DataInputStream(is);
                dis.skip(8);
                dis.close();
                is.close();
                InputStream fis = new FileInputStream(ImageUtils
                        .getFilesPath(context) + "CodeInfo" + ".dat");
                DataInputStream dfis = new DataInputStream(fis);
                dfis.skip(8);
                dfis.close();
                fis.close();
                result = false;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        
        return result;
    }
    
    /**
     * Lists the root of the assets and copies only the entry named CodeInfo.dat into the files
     * directory, overwriting any existing file. It copies in 1024-byte chunks until read returns
     * -1. If listing fails, files stays null and nothing is copied; each copy failure is printed
     * and skipped.
     */
    private static void copyAssets(Context context)
    {
        File dir = new File(ImageUtils.getFilesPath(context));
        if (!dir.exists())
        {
            dir.mkdir();
        }
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try
        {
            files = assetManager.list("");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (files != null)
        {
            for (String filename : files)
            {
                try
                {
                    if (filename.equals("CodeInfo" + ".dat"))
                    {
                        InputStream in = assetManager.open(filename);
                        FileOutputStream out = new FileOutputStream(
                                ImageUtils.getFilesPath(context)
                                        + filename);
                        BufferedInputStream bis = new BufferedInputStream(in);
                        BufferedOutputStream bos = new BufferedOutputStream(
                                out);
                        byte[] buffer = new byte[1024];
                        int c = bis.read(buffer);
                        while (c != -1)
                        {
                            bos.write(buffer, 0, c);
                            c = bis.read(buffer);
                        }
                        bis.close();
                        bos.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Returns the internal list itself, not a copy, so callers see and can change this instance's
     * region entries.
     */
    public final ArrayList<CityEntry> getRegionEntries()
    {
        return regionEntries;
    }
    
}
