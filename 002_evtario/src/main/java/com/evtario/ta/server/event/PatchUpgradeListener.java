/*
 * Spring passes each published PatchUpgradeEvent to onApplicationEvent. It first finds the patch's
 * record, then derives the zip and unpacked-folder paths inside PATCH_INSTALL_PATH, and only then
 * changes files. The status is written after the file steps return. Any failure is logged and not
 * rethrown, so the publisher never sees an error.
 */
package com.evtario.ta.server.event;

import com.evtario.log.datastore.utils.FileUtil;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.server.util.InitConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * Carries out a PatchUpgradeEvent. Upgrade: the checked patch moves from the download folder
 * (PATCH_PATH) to the install folder (PATCH_INSTALL_PATH), is unpacked there beside it for the
 * server's updater, and its record turns "2" (upgraded). Roll back: the unpacked patch and its zip
 * leave the install folder and the record turns back to "1" (checked).
 */
@Component
public class PatchUpgradeListener implements ApplicationListener<PatchUpgradeEvent> {
	private static final Logger log = LoggerFactory.getLogger(PatchUpgradeListener.class);

	@Resource
	private ServerPatchRecordService serverPatchRecordService;

	public void onApplicationEvent(PatchUpgradeEvent event) {
		// getName drops any folder part, so "a/b/p1.zip" becomes "p1.zip". Only this bare name is
		// matched and used in both folders.
		String name = new File(event.getPatchName()).getName();
		ServerPatchRecord record = null;
		// The records arrive newest first, and the record == null test keeps the first match, so
		// when names repeat the newest record is the one updated.
		for (ServerPatchRecord r : serverPatchRecordService.getPatchRecordListStatus()) {
			if (r.getPatchName() != null && r.getPatchName().equals(name) && record == null) {
				record = r;
			}
		}
		// With no matching record, nothing on disk is touched.
		if (record == null) {
			log.error("no patch record for " + name);
			return;
		}
		File installDir = new File(InitConfig.getValue("PATCH_INSTALL_PATH"));
		File zip = new File(installDir, name);
		// The folder name is the patch name without its last extension, so "p1.2.zip" unpacks into
		// "p1.2".
		File unpacked = new File(installDir, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
		try {
			// Types other than "1" and "2" change neither files nor records.
			if ("1".equals(event.getType())) {
				installDir.mkdirs();
				// REPLACE_EXISTING lets a repeated upgrade overwrite a zip left by an earlier one
				// instead of failing.
				Files.copy(new File(InitConfig.getValue("PATCH_PATH"), name).toPath(), zip.toPath(),
						StandardCopyOption.REPLACE_EXISTING);
				unzip(zip, unpacked.toPath());
				// The status becomes "2" only after both copy and unzip have returned. If either
				// throws, the record keeps its old status, although files already written stay.
				serverPatchRecordService.updateServerPatchRecordByid(record.getId(), "2");
			} else if ("2".equals(event.getType())) {
				// The unpacked folder is removed before the zip, and the record then goes back to
				// "1".
				FileUtil.deleteDirectory(unpacked);
				zip.delete();
				serverPatchRecordService.updateServerPatchRecordByid(record.getId(), "1");
			}
		} catch (Exception e) {
			// Logged with its stack trace and swallowed, so the publishEvent call returns
			// normally.
			log.error("patch " + name + " type " + event.getType() + " failed: " + e.getMessage(), e);
		}
	}

	private static void unzip(File zip, Path dir) throws Exception {
		try (ZipFile zf = new ZipFile(zip)) {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Each entry path is resolved against dir and normalised. An entry that lands
				// outside it, such as "../x", stops the unpack with an exception, and entries
				// written before it remain.
				Path target = dir.resolve(entry.getName()).normalize();
				if (!target.startsWith(dir)) {
					throw new IllegalArgumentException("entry outside the patch: " + entry.getName());
				}
				if (entry.isDirectory()) {
					Files.createDirectories(target);
				} else {
					// Parent folders are created for file entries too, because a zip need not list
					// a directory entry before the files inside it.
					Files.createDirectories(target.getParent());
					try (InputStream in = zf.getInputStream(entry)) {
						Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}
}
