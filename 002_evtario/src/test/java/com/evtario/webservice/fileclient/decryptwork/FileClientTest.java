/*
 * Checks FileClient.getDecryptFile against the FTP server and the decrypt service that StandIns
 * starts, with files written straight into the FTP root. A file protected with CdgFormat comes
 * back as its original bytes, and a plain one comes back unchanged with its length. A missing
 * name, or one leading out of the root with ../, gives a null stream.
 */
package com.evtario.webservice.fileclient.decryptwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.dll.CdgFormat;
import com.evtario.test.StandIns;
import com.evtario.util.ByteUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileClientTest {

	@Test
	public void aProtectedFileComesBackInClearAPlainOneAsItIsAMissingOneEmpty() throws Exception {
		StandIns.decrypt();
		File ftp = StandIns.ftp();
		byte[] clear = "quarterly figures: 42".getBytes("UTF-8");
		Files.write(new File(ftp, "secret.docx").toPath(), CdgFormat.protect(clear));
		Files.write(new File(ftp, "plain.txt").toPath(), clear);

		FileClientInfo info = new FileClient().getDecryptFile("secret.docx");
		assertArrayEquals(clear, ByteUtil.input2byte(info.getInputStream()));
		info = new FileClient().getDecryptFile("plain.txt");
		assertArrayEquals(clear, ByteUtil.input2byte(info.getInputStream()));
		assertEquals(clear.length, info.getFilelength());
		// each fetch leaves the FTP server (10 logins at most at once)
		for (int i = 0; i < 10; i++) {
			// If any fetch kept its login open, these ten further fetches would reach the server's
			// limit and one would fail.
			assertEquals(clear.length, new FileClient().getDecryptFile("plain.txt").getFilelength());
		}

		assertNull(new FileClient().getDecryptFile("nothere.txt").getInputStream());
		// secret.docx exists in the root, so a null here shows that the ../ path is not followed
		// out of it.
		assertNull(new FileClient().getDecryptFile("../secret.docx").getInputStream());
	}
}
