package com.miremex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Computes the MD5 of a file as uppercase hex.
 */
public class MD5Utils {
	/**
	 * 获取一个文件的md5值(可处理大文件)
	 * 
	 * @return md5 value
	 */
	public static String getMd5ByFile(File file) {
		String value = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// Memory-maps the whole file, so large files are hashed without being read onto the
			// heap.
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(byteBuffer);
			BigInteger bi = new BigInteger(1, md5.digest());
			// BigInteger drops leading zeros, so the hex is padded back to 32 characters.
			value = String.format("%032x", bi);
		} catch (Exception e) {
			throw new RuntimeException("Cannot compute MD5 of " + file, e);
		} finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
		// Any failed step has already thrown above, so value is set here.
		return value.toUpperCase();
	}
}
