/*
 * Checks the generated protobuf classes for the DLP base config: the file descriptor names the
 * package, and the message has nine fields. A message with every one of the nine sub-lists set
 * survives serialising to bytes and parsing back.
 */
package com.evtario.ta.probuf.namelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.ta.probuf.namelist.DLPBaseConfigBuilder.DLPBaseConfig;

import org.junit.Test;

public class DLPBaseConfigBuilderTest {

	@Test
	public void descriptorLoadsAndAllNineListsSurviveARoundTrip() throws Exception {
		assertEquals("com.evtario.ta.probuf.namelist", DLPBaseConfigBuilder.getDescriptor().getPackage());
		assertEquals(9, DLPBaseConfig.getDescriptor().getFields().size());

		// Each sub-list is set to its empty default instance. Because the fields are set
		// explicitly, the parsed copy still reports them as present, which the has-checks below
		// rely on.
		DLPBaseConfig config = DLPBaseConfig.newBuilder()
				.setEstNameLists(EstNamelistBuilder.EstNameLists.getDefaultInstance())
				.setTransPathLists(TransPathListBuilder.TransPathLists.getDefaultInstance())
				.setEncryptMethodLists(EncryptMethodListBuilder.EncryptMethodList.getDefaultInstance())
				.setFilterFileList(FilterFileListBuilder.FilterFileList.getDefaultInstance())
				.setSwitchControlList(SwitchControlListBuilder.SwitchControlList.getDefaultInstance())
				.setCatalogFilterList(CatalogFilterListBuilder.CatalogFilterList.getDefaultInstance())
				.setFileDetectionList(FileDetectionListBuilder.FileDetectionList.getDefaultInstance())
				.setLicenseList(LicenseListBuilder.LicenseList.getDefaultInstance())
				.setDetectionFileList(DetectionFileListBuilder.DetectionFileList.getDefaultInstance())
				.build();
		DLPBaseConfig parsed = DLPBaseConfig.parseFrom(config.toByteArray());
		// Message equality compares field by field, so the round trip must keep all nine.
		assertEquals(config, parsed);
		assertTrue(parsed.hasEstNameLists() && parsed.hasDetectionFileList());
	}
}
