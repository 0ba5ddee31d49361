/*
 * Defines a Protocol Buffers message that groups nine optional sub-message lists into one
 * configuration record, along with the read-only view interface it shares with its Builder and the
 * file-level descriptor setup. Bytes come in through PARSER and the parseFrom overloads, which run
 * the private stream constructor. Builder assembles or merges values, and buildPartial hands them
 * to a new immutable message. writeTo and getSerializedSize turn a message back into bytes. Each
 * side keeps field presence in its own bitField0_, with field n in bit 1 << (n - 1), and
 * reflective calls depend on the static blocks at the end having filled in the descriptor and
 * accessor table.
 */
package com.evtario.ta.probuf.namelist;

/**
 * Outer holder whose only constructor is private and empty, so it is never instantiated; it only
 * scopes the message types and the static descriptor fields.
 */
public final class DLPBaseConfigBuilder {
  private DLPBaseConfigBuilder() {}
  /**
   * The body is empty, so calling it leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both the immutable message and its Builder, so code can read
   * either through one type. Each field has a presence test, a getter that yields a message value,
   * and an OrBuilder getter that on a Builder may expose a live nested builder instead.
   */
  public interface DLPBaseConfigOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional .com.evtario.ta.probuf.namelist.EstNameLists estNameLists = 1;
    boolean hasEstNameLists();
    /**
     * For an absent field this yields the type's default instance rather than null, so a caller
     * must use hasEstNameLists to tell an absent field from one set to an empty value.
     */
    EstNamelistBuilder.EstNameLists getEstNameLists();
    /**
     * On a Builder whose field is in builder form, the result can be the nested builder itself and
     * reflects later edits to it; on the message it is simply the stored value.
     */
    EstNamelistBuilder.EstNameListsOrBuilder getEstNameListsOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.TransPathLists transPathLists = 2;
    boolean hasTransPathLists();
    /**
     * Like every getter here, it gives the default TransPathLists when field 2 is absent, so
     * presence must be checked with hasTransPathLists.
     */
    TransPathListBuilder.TransPathLists getTransPathLists();
    TransPathListBuilder.TransPathListsOrBuilder getTransPathListsOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.EncryptMethodList encryptMethodLists = 3;
    boolean hasEncryptMethodLists();
    EncryptMethodListBuilder.EncryptMethodList getEncryptMethodLists();
    EncryptMethodListBuilder.EncryptMethodListOrBuilder getEncryptMethodListsOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.FilterFileList filterFileList = 4;
    boolean hasFilterFileList();
    FilterFileListBuilder.FilterFileList getFilterFileList();
    FilterFileListBuilder.FilterFileListOrBuilder getFilterFileListOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.SwitchControlList switchControlList = 5;
    boolean hasSwitchControlList();
    SwitchControlListBuilder.SwitchControlList getSwitchControlList();
    SwitchControlListBuilder.SwitchControlListOrBuilder getSwitchControlListOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.CatalogFilterList catalogFilterList = 6;
    boolean hasCatalogFilterList();
    CatalogFilterListBuilder.CatalogFilterList getCatalogFilterList();
    CatalogFilterListBuilder.CatalogFilterListOrBuilder getCatalogFilterListOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.FileDetectionList FileDetectionList = 7;
    boolean hasFileDetectionList();
    FileDetectionListBuilder.FileDetectionList getFileDetectionList();
    FileDetectionListBuilder.FileDetectionListOrBuilder getFileDetectionListOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.LicenseList licenseList = 8;
    boolean hasLicenseList();
    LicenseListBuilder.LicenseList getLicenseList();
    LicenseListBuilder.LicenseListOrBuilder getLicenseListOrBuilder();

    // optional .com.evtario.ta.probuf.namelist.DetectionFileList detectionFileList = 9;
    boolean hasDetectionFileList();
    DetectionFileListBuilder.DetectionFileList getDetectionFileList();
    DetectionFileListBuilder.DetectionFileListOrBuilder getDetectionFileListOrBuilder();
  }
  /**
   * Immutable message: its nine fields and bitField0_ are assigned only while it is being made,
   * either in the stream constructor or in Builder.buildPartial before the result is returned.
   * After that nothing writes to them, which is why the serialized size can be cached.
   */
  public static final class DLPBaseConfig extends
      com.google.protobuf.GeneratedMessage
      implements DLPBaseConfigOrBuilder {
    // Use DLPBaseConfig.newBuilder() to construct.
    private DLPBaseConfig(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // The builder passes its unknown fields along, so data with unrecognized tags survives a
      // parse, modify and write round trip; the known field values and presence bits are copied in
      // afterwards by buildPartial.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block below to make the default instance. It skips initFields,
     * which that block calls right after, and starts with an empty unknown-field set.
     */
    private DLPBaseConfig(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field absent and every getter giving its type's default;
     * Builder.mergeFrom compares against it by reference to skip merges that could not change
     * anything.
     */
    private static final DLPBaseConfig defaultInstance;
    public static DLPBaseConfig getDefaultInstance() {
      return defaultInstance;
    }

    public DLPBaseConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds wire data whose tag matched none of the known cases while parsing; writeTo appends it
     * unchanged and getSerializedSize counts it.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private DLPBaseConfig(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs before any tag is read so that a field missing from the input still points at its
      // default instance instead of null.
      initFields();
      int mutable_bitField0_ = 0;
      // Collects fields with unrecognized tags locally; it is turned into the final immutable set
      // in the finally block so the member is assigned exactly once, on success and failure alike.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which the first case turns into loop exit.
          // Each tag packs field number and wire type as (number << 3) | type; a length-delimited
          // field 1 gives (1 << 3) | 2 = 10, the first known case below.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Any tag not listed in the cases lands here and is kept in unknownFields. If
              // parseUnknownField returns false the loop stops as if the input had ended.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              EstNamelistBuilder.EstNameLists.Builder subBuilder = null;
              // If field 1 already appeared earlier in the same input, the earlier value is turned
              // into a builder so the new occurrence is merged into it rather than replacing it,
              // which is how repeated occurrences of a message field combine on the wire.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = estNameLists_.toBuilder();
              }
              // The nested parse reads a length prefix and then exactly that many bytes, so a
              // malformed inner message raises the same exception type as the outer one.
              estNameLists_ = input.readMessage(EstNamelistBuilder.EstNameLists.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(estNameLists_);
                // buildPartial is used because the merged value is stored as is, without an
                // initialization check.
                estNameLists_ = subBuilder.buildPartial();
              }
              // Set after the value is stored, for a first occurrence and a repeated one alike,
              // marking field 1 present.
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 = (2 << 3) | 2, field 2; it follows the same merge-on-repeat steps as field 1
            // and records presence in bit 0x2.
            case 18: {
              TransPathListBuilder.TransPathLists.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = transPathLists_.toBuilder();
              }
              transPathLists_ = input.readMessage(TransPathListBuilder.TransPathLists.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(transPathLists_);
                transPathLists_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 = (3 << 3) | 2, field 3, recorded in bit 0x4 = 1 << 2.
            case 26: {
              EncryptMethodListBuilder.EncryptMethodList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = encryptMethodLists_.toBuilder();
              }
              encryptMethodLists_ = input.readMessage(EncryptMethodListBuilder.EncryptMethodList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(encryptMethodLists_);
                encryptMethodLists_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 34 = (4 << 3) | 2, field 4, recorded in bit 0x8 = 1 << 3.
            case 34: {
              FilterFileListBuilder.FilterFileList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = filterFileList_.toBuilder();
              }
              filterFileList_ = input.readMessage(FilterFileListBuilder.FilterFileList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(filterFileList_);
                filterFileList_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 42 = (5 << 3) | 2, field 5, recorded in bit 0x10 = 16.
            case 42: {
              SwitchControlListBuilder.SwitchControlList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = switchControlList_.toBuilder();
              }
              switchControlList_ = input.readMessage(SwitchControlListBuilder.SwitchControlList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(switchControlList_);
                switchControlList_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Tag 50 = (6 << 3) | 2, field 6, recorded in bit 0x20 = 32.
            case 50: {
              CatalogFilterListBuilder.CatalogFilterList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = catalogFilterList_.toBuilder();
              }
              catalogFilterList_ = input.readMessage(CatalogFilterListBuilder.CatalogFilterList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(catalogFilterList_);
                catalogFilterList_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 58 = (7 << 3) | 2, field 7, recorded in bit 0x40 = 64.
            case 58: {
              FileDetectionListBuilder.FileDetectionList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = fileDetectionList_.toBuilder();
              }
              fileDetectionList_ = input.readMessage(FileDetectionListBuilder.FileDetectionList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fileDetectionList_);
                fileDetectionList_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            // Tag 66 = (8 << 3) | 2, field 8, recorded in bit 0x80 = 128.
            case 66: {
              LicenseListBuilder.LicenseList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = licenseList_.toBuilder();
              }
              licenseList_ = input.readMessage(LicenseListBuilder.LicenseList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(licenseList_);
                licenseList_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            // Tag 74 = (9 << 3) | 2, the highest known field, recorded in bit 0x100 = 256; a tag
            // with the right number but another wire type, such as 72, falls to the default case
            // instead.
            case 74: {
              DetectionFileListBuilder.DetectionFileList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = detectionFileList_.toBuilder();
              }
              detectionFileList_ = input.readMessage(DetectionFileListBuilder.DetectionFileList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(detectionFileList_);
                detectionFileList_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches this partly filled message so a caller such as
        // Builder.mergeFrom(CodedInputStream) can still keep the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped into the protocol exception type, keeping the message
        // text and attaching the partial message the same way, so the constructor declares a
        // single checked exception.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message from a failed parse has its
        // unknown fields set to what was collected up to that point.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Reads the message descriptor that the outer class's static block assigns when it links the
      // file descriptor.
      return DLPBaseConfigBuilder.internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the shared accessor table to this class and its
      // Builder on first use, so reflective get and set calls resolve to the methods declared
      // here.
      return DLPBaseConfigBuilder.internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DLPBaseConfig.class, DLPBaseConfig.Builder.class);
    }

    /**
     * Entry point behind every parseFrom and parseDelimitedFrom overload. parsePartialFrom just
     * runs the stream constructor; the library's non-partial parse paths also check isInitialized,
     * which for this type returns true in every case.
     */
    public static com.google.protobuf.Parser<DLPBaseConfig> PARSER =
        new com.google.protobuf.AbstractParser<DLPBaseConfig>() {
      public DLPBaseConfig parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new DLPBaseConfig(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<DLPBaseConfig> getParserForType() {
      // Returns the same PARSER the static parse methods use, so generic code parsing through an
      // instance gets identical behaviour.
      return PARSER;
    }

    /**
     * Presence bits of the message: field n uses bit 1 << (n - 1), so fields 1 to 9 occupy 0x001
     * through 0x100. Written only by the stream constructor and by buildPartial.
     */
    private int bitField0_;
    // optional .com.evtario.ta.probuf.namelist.EstNameLists estNameLists = 1;
    public static final int ESTNAMELISTS_FIELD_NUMBER = 1;
    private EstNamelistBuilder.EstNameLists estNameLists_;
    public boolean hasEstNameLists() {
      // Tests bit 0x1; the getter alone cannot show presence because an absent field still yields
      // a default instance.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public EstNamelistBuilder.EstNameLists getEstNameLists() {
      return estNameLists_;
    }
    public EstNamelistBuilder.EstNameListsOrBuilder getEstNameListsOrBuilder() {
      // Returns the same object as getEstNameLists, since a built message holds no nested builders
      // to expose.
      return estNameLists_;
    }

    // optional .com.evtario.ta.probuf.namelist.TransPathLists transPathLists = 2;
    public static final int TRANSPATHLISTS_FIELD_NUMBER = 2;
    private TransPathListBuilder.TransPathLists transPathLists_;
    public boolean hasTransPathLists() {
      // Bit 0x2 is set by tag 18 during parsing or copied from the builder by buildPartial.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public TransPathListBuilder.TransPathLists getTransPathLists() {
      return transPathLists_;
    }
    public TransPathListBuilder.TransPathListsOrBuilder getTransPathListsOrBuilder() {
      return transPathLists_;
    }

    // optional .com.evtario.ta.probuf.namelist.EncryptMethodList encryptMethodLists = 3;
    public static final int ENCRYPTMETHODLISTS_FIELD_NUMBER = 3;
    private EncryptMethodListBuilder.EncryptMethodList encryptMethodLists_;
    public boolean hasEncryptMethodLists() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public EncryptMethodListBuilder.EncryptMethodList getEncryptMethodLists() {
      return encryptMethodLists_;
    }
    public EncryptMethodListBuilder.EncryptMethodListOrBuilder getEncryptMethodListsOrBuilder() {
      return encryptMethodLists_;
    }

    // optional .com.evtario.ta.probuf.namelist.FilterFileList filterFileList = 4;
    public static final int FILTERFILELIST_FIELD_NUMBER = 4;
    private FilterFileListBuilder.FilterFileList filterFileList_;
    public boolean hasFilterFileList() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public FilterFileListBuilder.FilterFileList getFilterFileList() {
      return filterFileList_;
    }
    public FilterFileListBuilder.FilterFileListOrBuilder getFilterFileListOrBuilder() {
      return filterFileList_;
    }

    // optional .com.evtario.ta.probuf.namelist.SwitchControlList switchControlList = 5;
    public static final int SWITCHCONTROLLIST_FIELD_NUMBER = 5;
    private SwitchControlListBuilder.SwitchControlList switchControlList_;
    public boolean hasSwitchControlList() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public SwitchControlListBuilder.SwitchControlList getSwitchControlList() {
      return switchControlList_;
    }
    public SwitchControlListBuilder.SwitchControlListOrBuilder getSwitchControlListOrBuilder() {
      return switchControlList_;
    }

    // optional .com.evtario.ta.probuf.namelist.CatalogFilterList catalogFilterList = 6;
    public static final int CATALOGFILTERLIST_FIELD_NUMBER = 6;
    private CatalogFilterListBuilder.CatalogFilterList catalogFilterList_;
    public boolean hasCatalogFilterList() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public CatalogFilterListBuilder.CatalogFilterList getCatalogFilterList() {
      return catalogFilterList_;
    }
    public CatalogFilterListBuilder.CatalogFilterListOrBuilder getCatalogFilterListOrBuilder() {
      return catalogFilterList_;
    }

    // optional .com.evtario.ta.probuf.namelist.FileDetectionList FileDetectionList = 7;
    public static final int FILEDETECTIONLIST_FIELD_NUMBER = 7;
    private FileDetectionListBuilder.FileDetectionList fileDetectionList_;
    public boolean hasFileDetectionList() {
      // Bit 0x40 belongs to field number 7, whose wire tag is 58.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public FileDetectionListBuilder.FileDetectionList getFileDetectionList() {
      return fileDetectionList_;
    }
    public FileDetectionListBuilder.FileDetectionListOrBuilder getFileDetectionListOrBuilder() {
      return fileDetectionList_;
    }

    // optional .com.evtario.ta.probuf.namelist.LicenseList licenseList = 8;
    public static final int LICENSELIST_FIELD_NUMBER = 8;
    private LicenseListBuilder.LicenseList licenseList_;
    public boolean hasLicenseList() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public LicenseListBuilder.LicenseList getLicenseList() {
      return licenseList_;
    }
    public LicenseListBuilder.LicenseListOrBuilder getLicenseListOrBuilder() {
      return licenseList_;
    }

    // optional .com.evtario.ta.probuf.namelist.DetectionFileList detectionFileList = 9;
    public static final int DETECTIONFILELIST_FIELD_NUMBER = 9;
    private DetectionFileListBuilder.DetectionFileList detectionFileList_;
    public boolean hasDetectionFileList() {
      // Bit 0x100 is the highest presence bit used, for field 9.
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public DetectionFileListBuilder.DetectionFileList getDetectionFileList() {
      return detectionFileList_;
    }
    public DetectionFileListBuilder.DetectionFileListOrBuilder getDetectionFileListOrBuilder() {
      return detectionFileList_;
    }

    /**
     * Points every field at its type's default instance. Called by the stream constructor before
     * reading and by the static block for the default instance, so the message's getters do not
     * return null.
     */
    private void initFields() {
      estNameLists_ = EstNamelistBuilder.EstNameLists.getDefaultInstance();
      transPathLists_ = TransPathListBuilder.TransPathLists.getDefaultInstance();
      encryptMethodLists_ = EncryptMethodListBuilder.EncryptMethodList.getDefaultInstance();
      filterFileList_ = FilterFileListBuilder.FilterFileList.getDefaultInstance();
      switchControlList_ = SwitchControlListBuilder.SwitchControlList.getDefaultInstance();
      catalogFilterList_ = CatalogFilterListBuilder.CatalogFilterList.getDefaultInstance();
      fileDetectionList_ = FileDetectionListBuilder.FileDetectionList.getDefaultInstance();
      licenseList_ = LicenseListBuilder.LicenseList.getDefaultInstance();
      detectionFileList_ = DetectionFileListBuilder.DetectionFileList.getDefaultInstance();
    }
    /**
     * Cache for the initialization check: -1 means not yet computed and 1 means initialized.
     * isInitialized below stores only 1, so a later call returns from the cached value.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // A cached 0 would report false, but the code that follows only ever stores 1.
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches this message's size first; each writeMessage call writes a
      // sub-message's length before its bytes, and those lengths then come from cached sizes
      // instead of being worked out again during the write.
      getSerializedSize();
      // Fields are written in ascending field-number order and only when their presence bit is
      // set, so a field still holding its default instance without the bit set produces no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, estNameLists_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, transPathLists_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, encryptMethodLists_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, filterFileList_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, switchControlList_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, catalogFilterList_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, fileDetectionList_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, licenseList_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(9, detectionFileList_);
      }
      // Unknown fields go last, after all known fields, so the data kept from parsing is written
      // back out.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks a size not yet computed. Caching holds because the message's fields do not change
     * after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each present field costs its tag, its length prefix and the nested message's own size; for
      // example a present field 1 whose sub-message is 5 bytes adds 1 tag byte + 1 length byte + 5
      // = 7 bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, estNameLists_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, transPathLists_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, encryptMethodLists_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, filterFileList_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, switchControlList_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, catalogFilterList_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, fileDetectionList_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, licenseList_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, detectionFileList_);
      }
      // Unknown fields add their own encoded size, matching what writeTo appends at the end.
      size += getUnknownFields().getSerializedSize();
      // Stored so later calls, including the one at the start of writeTo, return at once.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fixed at 0 so Java serialization of this class does not rely on a fingerprint computed from
     * the class shape.
     */
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Defers to the superclass to choose the object that Java serialization writes in place of
      // this one.
      return super.writeReplace();
    }

    /**
     * All parseFrom overloads only forward to PARSER; the ones without an extension registry parse
     * without extensions.
     */
    public static DLPBaseConfig parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DLPBaseConfig parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * A byte array is parsed in full; data left over after a valid message would be read as
     * further fields, not ignored.
     */
    public static DLPBaseConfig parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DLPBaseConfig parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message, so a stream holding several messages must use
     * parseDelimitedFrom instead.
     */
    public static DLPBaseConfig parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DLPBaseConfig parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; at the end of the stream it returns null rather than
     * throwing.
     */
    public static DLPBaseConfig parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DLPBaseConfig parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Continues from the stream's current position and uses whatever limits the caller set on it.
     */
    public static DLPBaseConfig parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DLPBaseConfig parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty Builder in which every field is absent and holds its default instance.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype by merging it into a fresh builder; only fields whose presence bit is
     * set in the prototype become present in the copy.
     */
    public static Builder newBuilder(DLPBaseConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Gives a Builder preloaded with this message's present fields; editing it never alters this
     * message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      // The builder is created with a parent, so its onChanged calls notify the enclosing builder,
      // keeping nested edits visible to it.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the message. Each field lives either as a plain value in its xxx_
     * member or, once requested, inside a SingleFieldBuilder in its xxxBuilder_ member; after that
     * switch the plain member is set to null and every accessor branches on which form is in use.
     * Presence is kept in the builder's own bitField0_ and copied into the message by
     * buildPartial.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements DLPBaseConfigOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return DLPBaseConfigBuilder.internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return DLPBaseConfigBuilder.internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DLPBaseConfig.class, DLPBaseConfig.Builder.class);
      }

      // Construct using DLPBaseConfigBuilder.DLPBaseConfig.newBuilder()
      private Builder() {
        // With the library flag off, fields stay in plain-value form until a get...Builder call
        // switches them one at a time.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library-wide alwaysUseFieldBuilders flag is on, all nine fields switch to
        // SingleFieldBuilder form at once, so later code runs through the builder branches from
        // the start.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getEstNameListsFieldBuilder();
          getTransPathListsFieldBuilder();
          getEncryptMethodListsFieldBuilder();
          getFilterFileListFieldBuilder();
          getSwitchControlListFieldBuilder();
          getCatalogFilterListFieldBuilder();
          getFileDetectionListFieldBuilder();
          getLicenseListFieldBuilder();
          getDetectionFileListFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        // The superclass clear resets the state it holds, such as unknown fields, before each
        // field is reset below.
        super.clear();
        // Resets the field in whichever form it is in: a plain value goes back to the default
        // instance, while an existing field builder is cleared rather than discarded. The presence
        // bit is cleared right after.
        if (estNameListsBuilder_ == null) {
          estNameLists_ = EstNamelistBuilder.EstNameLists.getDefaultInstance();
        } else {
          estNameListsBuilder_.clear();
        }
        // Masking with ~0x1 clears only field 1's bit and leaves the other eight presence bits as
        // they were.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (transPathListsBuilder_ == null) {
          transPathLists_ = TransPathListBuilder.TransPathLists.getDefaultInstance();
        } else {
          transPathListsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (encryptMethodListsBuilder_ == null) {
          encryptMethodLists_ = EncryptMethodListBuilder.EncryptMethodList.getDefaultInstance();
        } else {
          encryptMethodListsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (filterFileListBuilder_ == null) {
          filterFileList_ = FilterFileListBuilder.FilterFileList.getDefaultInstance();
        } else {
          filterFileListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (switchControlListBuilder_ == null) {
          switchControlList_ = SwitchControlListBuilder.SwitchControlList.getDefaultInstance();
        } else {
          switchControlListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (catalogFilterListBuilder_ == null) {
          catalogFilterList_ = CatalogFilterListBuilder.CatalogFilterList.getDefaultInstance();
        } else {
          catalogFilterListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (fileDetectionListBuilder_ == null) {
          fileDetectionList_ = FileDetectionListBuilder.FileDetectionList.getDefaultInstance();
        } else {
          fileDetectionListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        if (licenseListBuilder_ == null) {
          licenseList_ = LicenseListBuilder.LicenseList.getDefaultInstance();
        } else {
          licenseListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        if (detectionFileListBuilder_ == null) {
          detectionFileList_ = DetectionFileListBuilder.DetectionFileList.getDefaultInstance();
        } else {
          detectionFileListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        // Returning this lets clear be chained with later set calls.
        return this;
      }

      public Builder clone() {
        // Snapshots the current state through buildPartial and merges that snapshot into a new
        // builder, so later edits to either builder do not reach the other.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return DLPBaseConfigBuilder.internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_descriptor;
      }

      public DLPBaseConfig getDefaultInstanceForType() {
        return DLPBaseConfig.getDefaultInstance();
      }

      public DLPBaseConfig build() {
        // buildPartial does the copying; build only adds the initialization check afterwards.
        DLPBaseConfig result = buildPartial();
        // Throws if the built message reports itself uninitialized; the message's own
        // isInitialized is the check used.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public DLPBaseConfig buildPartial() {
        // The message constructor takes only the unknown fields; each field value and the presence
        // bits are copied in below.
        DLPBaseConfig result = new DLPBaseConfig(this);
        int from_bitField0_ = bitField0_;
        // Bits are copied one by one into a fresh int, so only the nine known bits reach the
        // message.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when the bit is clear; writeTo and getSerializedSize on the
        // result check the bit, so such a value does not appear in the output.
        if (estNameListsBuilder_ == null) {
          result.estNameLists_ = estNameLists_;
        } else {
          // In builder form the value comes from the nested SingleFieldBuilder's build.
          result.estNameLists_ = estNameListsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (transPathListsBuilder_ == null) {
          result.transPathLists_ = transPathLists_;
        } else {
          result.transPathLists_ = transPathListsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (encryptMethodListsBuilder_ == null) {
          result.encryptMethodLists_ = encryptMethodLists_;
        } else {
          result.encryptMethodLists_ = encryptMethodListsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (filterFileListBuilder_ == null) {
          result.filterFileList_ = filterFileList_;
        } else {
          result.filterFileList_ = filterFileListBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        if (switchControlListBuilder_ == null) {
          result.switchControlList_ = switchControlList_;
        } else {
          result.switchControlList_ = switchControlListBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        if (catalogFilterListBuilder_ == null) {
          result.catalogFilterList_ = catalogFilterList_;
        } else {
          result.catalogFilterList_ = catalogFilterListBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        if (fileDetectionListBuilder_ == null) {
          result.fileDetectionList_ = fileDetectionList_;
        } else {
          result.fileDetectionList_ = fileDetectionListBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        if (licenseListBuilder_ == null) {
          result.licenseList_ = licenseList_;
        } else {
          result.licenseList_ = licenseListBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        if (detectionFileListBuilder_ == null) {
          result.detectionFileList_ = detectionFileList_;
        } else {
          result.detectionFileList_ = detectionFileListBuilder_.build();
        }
        // The presence bits are assigned after all values, so the message sees a consistent pair
        // of bits and values once it is returned.
        result.bitField0_ = to_bitField0_;
        // Lets the base builder record that its current state has been built into a message.
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of this exact type takes the typed merge below; any other message goes through
        // the superclass's generic merge.
        if (other instanceof DLPBaseConfig) {
          return mergeFrom((DLPBaseConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DLPBaseConfig other) {
        // Merging the shared default instance could change nothing, so the reference check returns
        // at once.
        if (other == DLPBaseConfig.getDefaultInstance()) return this;
        // Only fields present in other are merged; a field absent there leaves this builder's
        // value and bit untouched.
        if (other.hasEstNameLists()) {
          mergeEstNameLists(other.getEstNameLists());
        }
        if (other.hasTransPathLists()) {
          mergeTransPathLists(other.getTransPathLists());
        }
        if (other.hasEncryptMethodLists()) {
          mergeEncryptMethodLists(other.getEncryptMethodLists());
        }
        if (other.hasFilterFileList()) {
          mergeFilterFileList(other.getFilterFileList());
        }
        if (other.hasSwitchControlList()) {
          mergeSwitchControlList(other.getSwitchControlList());
        }
        if (other.hasCatalogFilterList()) {
          mergeCatalogFilterList(other.getCatalogFilterList());
        }
        if (other.hasFileDetectionList()) {
          mergeFileDetectionList(other.getFileDetectionList());
        }
        if (other.hasLicenseList()) {
          mergeLicenseList(other.getLicenseList());
        }
        if (other.hasDetectionFileList()) {
          mergeDetectionFileList(other.getDetectionFileList());
        }
        // Unknown fields from other are added to this builder's, so they survive the merge as
        // well.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Returns true unconditionally, in line with the message's own check.
       */
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts as null so the finally block can tell whether anything was parsed.
        DLPBaseConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the partly read message is taken from the exception before it is
          // rethrown.
          parsedMessage = (DLPBaseConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Runs whether parsing succeeded or failed, so on failure the fields read before the
          // error are still merged and the builder can be left partly updated when the exception
          // reaches the caller.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits of the builder, laid out like the message's: field n in bit 1 << (n - 1).
       */
      private int bitField0_;

      // optional .com.evtario.ta.probuf.namelist.EstNameLists estNameLists = 1;
      private EstNamelistBuilder.EstNameLists estNameLists_ = EstNamelistBuilder.EstNameLists.getDefaultInstance();
      /**
       * Null until getEstNameListsFieldBuilder first runs; from then on it owns the value and
       * estNameLists_ stays null.
       */
      private com.google.protobuf.SingleFieldBuilder<
          EstNamelistBuilder.EstNameLists, EstNamelistBuilder.EstNameLists.Builder, EstNamelistBuilder.EstNameListsOrBuilder> estNameListsBuilder_;
      public boolean hasEstNameLists() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public EstNamelistBuilder.EstNameLists getEstNameLists() {
        // In plain-value form the stored value is returned; in builder form the nested builder
        // yields its current message.
        if (estNameListsBuilder_ == null) {
          return estNameLists_;
        } else {
          return estNameListsBuilder_.getMessage();
        }
      }
      public Builder setEstNameLists(EstNamelistBuilder.EstNameLists value) {
        if (estNameListsBuilder_ == null) {
          // In plain-value form a null value is rejected with NullPointerException before anything
          // changes; in builder form the value is handed to setMessage.
          if (value == null) {
            throw new NullPointerException();
          }
          estNameLists_ = value;
          // onChanged tells a parent builder, if there is one, that this builder's content
          // changed.
          onChanged();
        } else {
          estNameListsBuilder_.setMessage(value);
        }
        // Setting any value, including a default instance, marks field 1 present.
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setEstNameLists(
          EstNamelistBuilder.EstNameLists.Builder builderForValue) {
        if (estNameListsBuilder_ == null) {
          // builderForValue.build() runs now, so later edits to builderForValue do not reach this
          // field; a null builderForValue fails on this dereference.
          estNameLists_ = builderForValue.build();
          onChanged();
        } else {
          estNameListsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only when a non-default value is already present; otherwise the argument replaces
       * the field outright. With the bit clear the call just stores value; with an earlier value A
       * set, the result is A turned into a builder, merged with value and built partially.
       */
      public Builder mergeEstNameLists(EstNamelistBuilder.EstNameLists value) {
        if (estNameListsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              estNameLists_ != EstNamelistBuilder.EstNameLists.getDefaultInstance()) {
            estNameLists_ =
              EstNamelistBuilder.EstNameLists.newBuilder(estNameLists_).mergeFrom(value).buildPartial();
          } else {
            estNameLists_ = value;
          }
          onChanged();
        } else {
          // In builder form the nested builder does the merge itself.
          estNameListsBuilder_.mergeFrom(value);
        }
        // A merge marks field 1 present even when value adds nothing.
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearEstNameLists() {
        if (estNameListsBuilder_ == null) {
          estNameLists_ = EstNamelistBuilder.EstNameLists.getDefaultInstance();
          onChanged();
        } else {
          // In builder form the field builder is cleared in place and kept, rather than dropped.
          estNameListsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks field 1 present before handing out the nested builder, so even an untouched nested
       * builder makes the field appear in the built message; it also switches the field to builder
       * form for the rest of this builder's life.
       */
      public EstNamelistBuilder.EstNameLists.Builder getEstNameListsBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getEstNameListsFieldBuilder().getBuilder();
      }
      public EstNamelistBuilder.EstNameListsOrBuilder getEstNameListsOrBuilder() {
        // The field builder's view tracks pending nested edits; in plain-value form the stored
        // message is returned.
        if (estNameListsBuilder_ != null) {
          return estNameListsBuilder_.getMessageOrBuilder();
        } else {
          return estNameLists_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          EstNamelistBuilder.EstNameLists, EstNamelistBuilder.EstNameLists.Builder, EstNamelistBuilder.EstNameListsOrBuilder>
          getEstNameListsFieldBuilder() {
        // Hands the current plain value, this builder as parent for change notifications, and
        // isClean() to the new SingleFieldBuilder, then sets estNameLists_ to null because the
        // field builder now owns the value.
        if (estNameListsBuilder_ == null) {
          estNameListsBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              EstNamelistBuilder.EstNameLists, EstNamelistBuilder.EstNameLists.Builder, EstNamelistBuilder.EstNameListsOrBuilder>(
                  estNameLists_,
                  getParentForChildren(),
                  isClean());
          estNameLists_ = null;
        }
        return estNameListsBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.TransPathLists transPathLists = 2;
      private TransPathListBuilder.TransPathLists transPathLists_ = TransPathListBuilder.TransPathLists.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          TransPathListBuilder.TransPathLists, TransPathListBuilder.TransPathLists.Builder, TransPathListBuilder.TransPathListsOrBuilder> transPathListsBuilder_;
      public boolean hasTransPathLists() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public TransPathListBuilder.TransPathLists getTransPathLists() {
        if (transPathListsBuilder_ == null) {
          return transPathLists_;
        } else {
          return transPathListsBuilder_.getMessage();
        }
      }
      /**
       * Same layout as field 1: the null check applies in plain-value form, and bit 0x2 is set on
       * both paths.
       */
      public Builder setTransPathLists(TransPathListBuilder.TransPathLists value) {
        if (transPathListsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          transPathLists_ = value;
          onChanged();
        } else {
          transPathListsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setTransPathLists(
          TransPathListBuilder.TransPathLists.Builder builderForValue) {
        if (transPathListsBuilder_ == null) {
          // The builder argument is built at call time and its result stored, so the two are not
          // linked afterwards.
          transPathLists_ = builderForValue.build();
          onChanged();
        } else {
          transPathListsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Bit 0x2 (1 << 1) gates the merge: a present non-default value is merged with the argument,
       * anything else is replaced by it.
       */
      public Builder mergeTransPathLists(TransPathListBuilder.TransPathLists value) {
        if (transPathListsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              transPathLists_ != TransPathListBuilder.TransPathLists.getDefaultInstance()) {
            transPathLists_ =
              TransPathListBuilder.TransPathLists.newBuilder(transPathLists_).mergeFrom(value).buildPartial();
          } else {
            transPathLists_ = value;
          }
          onChanged();
        } else {
          transPathListsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearTransPathLists() {
        if (transPathListsBuilder_ == null) {
          transPathLists_ = TransPathListBuilder.TransPathLists.getDefaultInstance();
          onChanged();
        } else {
          transPathListsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Sets bit 0x2 and calls onChanged before switching field 2 to builder form, so handing out
       * the builder already counts as a change.
       */
      public TransPathListBuilder.TransPathLists.Builder getTransPathListsBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getTransPathListsFieldBuilder().getBuilder();
      }
      public TransPathListBuilder.TransPathListsOrBuilder getTransPathListsOrBuilder() {
        if (transPathListsBuilder_ != null) {
          return transPathListsBuilder_.getMessageOrBuilder();
        } else {
          return transPathLists_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          TransPathListBuilder.TransPathLists, TransPathListBuilder.TransPathLists.Builder, TransPathListBuilder.TransPathListsOrBuilder>
          getTransPathListsFieldBuilder() {
        if (transPathListsBuilder_ == null) {
          transPathListsBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              TransPathListBuilder.TransPathLists, TransPathListBuilder.TransPathLists.Builder, TransPathListBuilder.TransPathListsOrBuilder>(
                  transPathLists_,
                  getParentForChildren(),
                  isClean());
          // After the field builder takes over, transPathLists_ stays null and the getters above
          // branch to the field builder.
          transPathLists_ = null;
        }
        return transPathListsBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.EncryptMethodList encryptMethodLists = 3;
      private EncryptMethodListBuilder.EncryptMethodList encryptMethodLists_ = EncryptMethodListBuilder.EncryptMethodList.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          EncryptMethodListBuilder.EncryptMethodList, EncryptMethodListBuilder.EncryptMethodList.Builder, EncryptMethodListBuilder.EncryptMethodListOrBuilder> encryptMethodListsBuilder_;
      public boolean hasEncryptMethodLists() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public EncryptMethodListBuilder.EncryptMethodList getEncryptMethodLists() {
        if (encryptMethodListsBuilder_ == null) {
          return encryptMethodLists_;
        } else {
          return encryptMethodListsBuilder_.getMessage();
        }
      }
      /**
       * Field 3 uses bit 0x4; after this call hasEncryptMethodLists reports true even if value
       * equals the default instance.
       */
      public Builder setEncryptMethodLists(EncryptMethodListBuilder.EncryptMethodList value) {
        if (encryptMethodListsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          encryptMethodLists_ = value;
          onChanged();
        } else {
          encryptMethodListsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setEncryptMethodLists(
          EncryptMethodListBuilder.EncryptMethodList.Builder builderForValue) {
        if (encryptMethodListsBuilder_ == null) {
          encryptMethodLists_ = builderForValue.build();
          onChanged();
        } else {
          encryptMethodListsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeEncryptMethodLists(EncryptMethodListBuilder.EncryptMethodList value) {
        if (encryptMethodListsBuilder_ == null) {
          // Bit 0x4 (1 << 2) decides between merging into the current value and replacing it.
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              encryptMethodLists_ != EncryptMethodListBuilder.EncryptMethodList.getDefaultInstance()) {
            encryptMethodLists_ =
              EncryptMethodListBuilder.EncryptMethodList.newBuilder(encryptMethodLists_).mergeFrom(value).buildPartial();
          } else {
            encryptMethodLists_ = value;
          }
          onChanged();
        } else {
          encryptMethodListsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearEncryptMethodLists() {
        if (encryptMethodListsBuilder_ == null) {
          encryptMethodLists_ = EncryptMethodListBuilder.EncryptMethodList.getDefaultInstance();
          onChanged();
        } else {
          encryptMethodListsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * Requesting the nested builder sets bit 0x4 even if nothing is ever edited through it.
       */
      public EncryptMethodListBuilder.EncryptMethodList.Builder getEncryptMethodListsBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getEncryptMethodListsFieldBuilder().getBuilder();
      }
      public EncryptMethodListBuilder.EncryptMethodListOrBuilder getEncryptMethodListsOrBuilder() {
        if (encryptMethodListsBuilder_ != null) {
          return encryptMethodListsBuilder_.getMessageOrBuilder();
        } else {
          return encryptMethodLists_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          EncryptMethodListBuilder.EncryptMethodList, EncryptMethodListBuilder.EncryptMethodList.Builder, EncryptMethodListBuilder.EncryptMethodListOrBuilder>
          getEncryptMethodListsFieldBuilder() {
        if (encryptMethodListsBuilder_ == null) {
          encryptMethodListsBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              EncryptMethodListBuilder.EncryptMethodList, EncryptMethodListBuilder.EncryptMethodList.Builder, EncryptMethodListBuilder.EncryptMethodListOrBuilder>(
                  encryptMethodLists_,
                  getParentForChildren(),
                  isClean());
          // From here on encryptMethodLists_ is null; only encryptMethodListsBuilder_ holds field
          // 3.
          encryptMethodLists_ = null;
        }
        return encryptMethodListsBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.FilterFileList filterFileList = 4;
      private FilterFileListBuilder.FilterFileList filterFileList_ = FilterFileListBuilder.FilterFileList.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          FilterFileListBuilder.FilterFileList, FilterFileListBuilder.FilterFileList.Builder, FilterFileListBuilder.FilterFileListOrBuilder> filterFileListBuilder_;
      public boolean hasFilterFileList() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public FilterFileListBuilder.FilterFileList getFilterFileList() {
        if (filterFileListBuilder_ == null) {
          return filterFileList_;
        } else {
          return filterFileListBuilder_.getMessage();
        }
      }
      /**
       * Field 4 is tracked in bit 0x8; in plain-value form a null argument throws before the bit
       * changes.
       */
      public Builder setFilterFileList(FilterFileListBuilder.FilterFileList value) {
        if (filterFileListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          filterFileList_ = value;
          onChanged();
        } else {
          filterFileListBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder setFilterFileList(
          FilterFileListBuilder.FilterFileList.Builder builderForValue) {
        if (filterFileListBuilder_ == null) {
          filterFileList_ = builderForValue.build();
          onChanged();
        } else {
          filterFileListBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder mergeFilterFileList(FilterFileListBuilder.FilterFileList value) {
        if (filterFileListBuilder_ == null) {
          // Bit 0x8 (1 << 3) must be set and the value must differ from the shared default by
          // reference for a true merge to happen.
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              filterFileList_ != FilterFileListBuilder.FilterFileList.getDefaultInstance()) {
            filterFileList_ =
              FilterFileListBuilder.FilterFileList.newBuilder(filterFileList_).mergeFrom(value).buildPartial();
          } else {
            filterFileList_ = value;
          }
          onChanged();
        } else {
          filterFileListBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearFilterFileList() {
        if (filterFileListBuilder_ == null) {
          filterFileList_ = FilterFileListBuilder.FilterFileList.getDefaultInstance();
          onChanged();
        } else {
          filterFileListBuilder_.clear();
        }
        // Masking with ~0x8 marks field 4 absent; the value itself was reset just above.
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      public FilterFileListBuilder.FilterFileList.Builder getFilterFileListBuilder() {
        // Bit 0x8 is set first, then onChanged runs, then the field builder is created if it did
        // not exist.
        bitField0_ |= 0x00000008;
        onChanged();
        return getFilterFileListFieldBuilder().getBuilder();
      }
      public FilterFileListBuilder.FilterFileListOrBuilder getFilterFileListOrBuilder() {
        if (filterFileListBuilder_ != null) {
          return filterFileListBuilder_.getMessageOrBuilder();
        } else {
          return filterFileList_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          FilterFileListBuilder.FilterFileList, FilterFileListBuilder.FilterFileList.Builder, FilterFileListBuilder.FilterFileListOrBuilder>
          getFilterFileListFieldBuilder() {
        if (filterFileListBuilder_ == null) {
          filterFileListBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              FilterFileListBuilder.FilterFileList, FilterFileListBuilder.FilterFileList.Builder, FilterFileListBuilder.FilterFileListOrBuilder>(
                  filterFileList_,
                  getParentForChildren(),
                  isClean());
          // The plain member is set to null so no stale copy of field 4 can be read once the field
          // builder owns it.
          filterFileList_ = null;
        }
        return filterFileListBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.SwitchControlList switchControlList = 5;
      private SwitchControlListBuilder.SwitchControlList switchControlList_ = SwitchControlListBuilder.SwitchControlList.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          SwitchControlListBuilder.SwitchControlList, SwitchControlListBuilder.SwitchControlList.Builder, SwitchControlListBuilder.SwitchControlListOrBuilder> switchControlListBuilder_;
      public boolean hasSwitchControlList() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public SwitchControlListBuilder.SwitchControlList getSwitchControlList() {
        if (switchControlListBuilder_ == null) {
          return switchControlList_;
        } else {
          return switchControlListBuilder_.getMessage();
        }
      }
      /**
       * Field 5 is tracked in bit 0x10 = 16.
       */
      public Builder setSwitchControlList(SwitchControlListBuilder.SwitchControlList value) {
        if (switchControlListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          switchControlList_ = value;
          onChanged();
        } else {
          switchControlListBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder setSwitchControlList(
          SwitchControlListBuilder.SwitchControlList.Builder builderForValue) {
        if (switchControlListBuilder_ == null) {
          switchControlList_ = builderForValue.build();
          onChanged();
        } else {
          switchControlListBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder mergeSwitchControlList(SwitchControlListBuilder.SwitchControlList value) {
        if (switchControlListBuilder_ == null) {
          // With bit 0x10 clear, the argument is stored directly even if the current value is not
          // the default instance.
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
              switchControlList_ != SwitchControlListBuilder.SwitchControlList.getDefaultInstance()) {
            switchControlList_ =
              SwitchControlListBuilder.SwitchControlList.newBuilder(switchControlList_).mergeFrom(value).buildPartial();
          } else {
            switchControlList_ = value;
          }
          onChanged();
        } else {
          switchControlListBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearSwitchControlList() {
        if (switchControlListBuilder_ == null) {
          switchControlList_ = SwitchControlListBuilder.SwitchControlList.getDefaultInstance();
          onChanged();
        } else {
          switchControlListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      public SwitchControlListBuilder.SwitchControlList.Builder getSwitchControlListBuilder() {
        // Requesting the nested builder for field 5 sets bit 0x10, so the field is written out
        // even if left empty.
        bitField0_ |= 0x00000010;
        onChanged();
        return getSwitchControlListFieldBuilder().getBuilder();
      }
      public SwitchControlListBuilder.SwitchControlListOrBuilder getSwitchControlListOrBuilder() {
        if (switchControlListBuilder_ != null) {
          return switchControlListBuilder_.getMessageOrBuilder();
        } else {
          return switchControlList_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          SwitchControlListBuilder.SwitchControlList, SwitchControlListBuilder.SwitchControlList.Builder, SwitchControlListBuilder.SwitchControlListOrBuilder>
          getSwitchControlListFieldBuilder() {
        if (switchControlListBuilder_ == null) {
          switchControlListBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              SwitchControlListBuilder.SwitchControlList, SwitchControlListBuilder.SwitchControlList.Builder, SwitchControlListBuilder.SwitchControlListOrBuilder>(
                  switchControlList_,
                  getParentForChildren(),
                  isClean());
          // switchControlList_ is null from here on; the SingleFieldBuilder holds field 5.
          switchControlList_ = null;
        }
        return switchControlListBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.CatalogFilterList catalogFilterList = 6;
      private CatalogFilterListBuilder.CatalogFilterList catalogFilterList_ = CatalogFilterListBuilder.CatalogFilterList.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          CatalogFilterListBuilder.CatalogFilterList, CatalogFilterListBuilder.CatalogFilterList.Builder, CatalogFilterListBuilder.CatalogFilterListOrBuilder> catalogFilterListBuilder_;
      public boolean hasCatalogFilterList() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public CatalogFilterListBuilder.CatalogFilterList getCatalogFilterList() {
        if (catalogFilterListBuilder_ == null) {
          return catalogFilterList_;
        } else {
          return catalogFilterListBuilder_.getMessage();
        }
      }
      /**
       * Field 6 is tracked in bit 0x20 = 32.
       */
      public Builder setCatalogFilterList(CatalogFilterListBuilder.CatalogFilterList value) {
        if (catalogFilterListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          catalogFilterList_ = value;
          onChanged();
        } else {
          catalogFilterListBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder setCatalogFilterList(
          CatalogFilterListBuilder.CatalogFilterList.Builder builderForValue) {
        if (catalogFilterListBuilder_ == null) {
          catalogFilterList_ = builderForValue.build();
          onChanged();
        } else {
          catalogFilterListBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder mergeCatalogFilterList(CatalogFilterListBuilder.CatalogFilterList value) {
        if (catalogFilterListBuilder_ == null) {
          // Bit 0x20 (1 << 5) gates merging for field 6 in the same way as for the fields above.
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              catalogFilterList_ != CatalogFilterListBuilder.CatalogFilterList.getDefaultInstance()) {
            catalogFilterList_ =
              CatalogFilterListBuilder.CatalogFilterList.newBuilder(catalogFilterList_).mergeFrom(value).buildPartial();
          } else {
            catalogFilterList_ = value;
          }
          onChanged();
        } else {
          catalogFilterListBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder clearCatalogFilterList() {
        if (catalogFilterListBuilder_ == null) {
          catalogFilterList_ = CatalogFilterListBuilder.CatalogFilterList.getDefaultInstance();
          onChanged();
        } else {
          catalogFilterListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      public CatalogFilterListBuilder.CatalogFilterList.Builder getCatalogFilterListBuilder() {
        // Sets bit 0x20 before the nested builder for field 6 is returned.
        bitField0_ |= 0x00000020;
        onChanged();
        return getCatalogFilterListFieldBuilder().getBuilder();
      }
      public CatalogFilterListBuilder.CatalogFilterListOrBuilder getCatalogFilterListOrBuilder() {
        if (catalogFilterListBuilder_ != null) {
          return catalogFilterListBuilder_.getMessageOrBuilder();
        } else {
          return catalogFilterList_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          CatalogFilterListBuilder.CatalogFilterList, CatalogFilterListBuilder.CatalogFilterList.Builder, CatalogFilterListBuilder.CatalogFilterListOrBuilder>
          getCatalogFilterListFieldBuilder() {
        if (catalogFilterListBuilder_ == null) {
          catalogFilterListBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              CatalogFilterListBuilder.CatalogFilterList, CatalogFilterListBuilder.CatalogFilterList.Builder, CatalogFilterListBuilder.CatalogFilterListOrBuilder>(
                  catalogFilterList_,
                  getParentForChildren(),
                  isClean());
          // catalogFilterList_ is null from here on; every accessor for field 6 goes through
          // catalogFilterListBuilder_.
          catalogFilterList_ = null;
        }
        return catalogFilterListBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.FileDetectionList FileDetectionList = 7;
      private FileDetectionListBuilder.FileDetectionList fileDetectionList_ = FileDetectionListBuilder.FileDetectionList.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          FileDetectionListBuilder.FileDetectionList, FileDetectionListBuilder.FileDetectionList.Builder, FileDetectionListBuilder.FileDetectionListOrBuilder> fileDetectionListBuilder_;
      public boolean hasFileDetectionList() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public FileDetectionListBuilder.FileDetectionList getFileDetectionList() {
        if (fileDetectionListBuilder_ == null) {
          return fileDetectionList_;
        } else {
          return fileDetectionListBuilder_.getMessage();
        }
      }
      /**
       * Field 7 is tracked in bit 0x40 = 64 and written with tag 58.
       */
      public Builder setFileDetectionList(FileDetectionListBuilder.FileDetectionList value) {
        if (fileDetectionListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          fileDetectionList_ = value;
          onChanged();
        } else {
          fileDetectionListBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder setFileDetectionList(
          FileDetectionListBuilder.FileDetectionList.Builder builderForValue) {
        if (fileDetectionListBuilder_ == null) {
          fileDetectionList_ = builderForValue.build();
          onChanged();
        } else {
          fileDetectionListBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder mergeFileDetectionList(FileDetectionListBuilder.FileDetectionList value) {
        if (fileDetectionListBuilder_ == null) {
          // Bit 0x40 (1 << 6) gates merging for field 7.
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
              fileDetectionList_ != FileDetectionListBuilder.FileDetectionList.getDefaultInstance()) {
            fileDetectionList_ =
              FileDetectionListBuilder.FileDetectionList.newBuilder(fileDetectionList_).mergeFrom(value).buildPartial();
          } else {
            fileDetectionList_ = value;
          }
          onChanged();
        } else {
          fileDetectionListBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder clearFileDetectionList() {
        if (fileDetectionListBuilder_ == null) {
          fileDetectionList_ = FileDetectionListBuilder.FileDetectionList.getDefaultInstance();
          onChanged();
        } else {
          fileDetectionListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      public FileDetectionListBuilder.FileDetectionList.Builder getFileDetectionListBuilder() {
        // Sets bit 0x40 even if the nested builder for field 7 is never edited.
        bitField0_ |= 0x00000040;
        onChanged();
        return getFileDetectionListFieldBuilder().getBuilder();
      }
      public FileDetectionListBuilder.FileDetectionListOrBuilder getFileDetectionListOrBuilder() {
        if (fileDetectionListBuilder_ != null) {
          return fileDetectionListBuilder_.getMessageOrBuilder();
        } else {
          return fileDetectionList_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          FileDetectionListBuilder.FileDetectionList, FileDetectionListBuilder.FileDetectionList.Builder, FileDetectionListBuilder.FileDetectionListOrBuilder>
          getFileDetectionListFieldBuilder() {
        if (fileDetectionListBuilder_ == null) {
          fileDetectionListBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              FileDetectionListBuilder.FileDetectionList, FileDetectionListBuilder.FileDetectionList.Builder, FileDetectionListBuilder.FileDetectionListOrBuilder>(
                  fileDetectionList_,
                  getParentForChildren(),
                  isClean());
          // fileDetectionList_ is null from here on; the field builder owns field 7.
          fileDetectionList_ = null;
        }
        return fileDetectionListBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.LicenseList licenseList = 8;
      private LicenseListBuilder.LicenseList licenseList_ = LicenseListBuilder.LicenseList.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          LicenseListBuilder.LicenseList, LicenseListBuilder.LicenseList.Builder, LicenseListBuilder.LicenseListOrBuilder> licenseListBuilder_;
      public boolean hasLicenseList() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public LicenseListBuilder.LicenseList getLicenseList() {
        if (licenseListBuilder_ == null) {
          return licenseList_;
        } else {
          return licenseListBuilder_.getMessage();
        }
      }
      /**
       * Field 8 is tracked in bit 0x80 = 128 and written with tag 66.
       */
      public Builder setLicenseList(LicenseListBuilder.LicenseList value) {
        if (licenseListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          licenseList_ = value;
          onChanged();
        } else {
          licenseListBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      public Builder setLicenseList(
          LicenseListBuilder.LicenseList.Builder builderForValue) {
        if (licenseListBuilder_ == null) {
          licenseList_ = builderForValue.build();
          onChanged();
        } else {
          licenseListBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      public Builder mergeLicenseList(LicenseListBuilder.LicenseList value) {
        if (licenseListBuilder_ == null) {
          // Bit 0x80 (1 << 7) gates merging for field 8.
          if (((bitField0_ & 0x00000080) == 0x00000080) &&
              licenseList_ != LicenseListBuilder.LicenseList.getDefaultInstance()) {
            licenseList_ =
              LicenseListBuilder.LicenseList.newBuilder(licenseList_).mergeFrom(value).buildPartial();
          } else {
            licenseList_ = value;
          }
          onChanged();
        } else {
          licenseListBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      public Builder clearLicenseList() {
        if (licenseListBuilder_ == null) {
          licenseList_ = LicenseListBuilder.LicenseList.getDefaultInstance();
          onChanged();
        } else {
          licenseListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      public LicenseListBuilder.LicenseList.Builder getLicenseListBuilder() {
        // Sets bit 0x80 before the nested builder for field 8 is returned.
        bitField0_ |= 0x00000080;
        onChanged();
        return getLicenseListFieldBuilder().getBuilder();
      }
      public LicenseListBuilder.LicenseListOrBuilder getLicenseListOrBuilder() {
        if (licenseListBuilder_ != null) {
          return licenseListBuilder_.getMessageOrBuilder();
        } else {
          return licenseList_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          LicenseListBuilder.LicenseList, LicenseListBuilder.LicenseList.Builder, LicenseListBuilder.LicenseListOrBuilder>
          getLicenseListFieldBuilder() {
        if (licenseListBuilder_ == null) {
          licenseListBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              LicenseListBuilder.LicenseList, LicenseListBuilder.LicenseList.Builder, LicenseListBuilder.LicenseListOrBuilder>(
                  licenseList_,
                  getParentForChildren(),
                  isClean());
          // licenseList_ is null from here on; licenseListBuilder_ holds field 8.
          licenseList_ = null;
        }
        return licenseListBuilder_;
      }

      // optional .com.evtario.ta.probuf.namelist.DetectionFileList detectionFileList = 9;
      private DetectionFileListBuilder.DetectionFileList detectionFileList_ = DetectionFileListBuilder.DetectionFileList.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          DetectionFileListBuilder.DetectionFileList, DetectionFileListBuilder.DetectionFileList.Builder, DetectionFileListBuilder.DetectionFileListOrBuilder> detectionFileListBuilder_;
      public boolean hasDetectionFileList() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public DetectionFileListBuilder.DetectionFileList getDetectionFileList() {
        if (detectionFileListBuilder_ == null) {
          return detectionFileList_;
        } else {
          return detectionFileListBuilder_.getMessage();
        }
      }
      /**
       * Field 9 is tracked in bit 0x100 = 256, the highest presence bit in use.
       */
      public Builder setDetectionFileList(DetectionFileListBuilder.DetectionFileList value) {
        if (detectionFileListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          detectionFileList_ = value;
          onChanged();
        } else {
          detectionFileListBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder setDetectionFileList(
          DetectionFileListBuilder.DetectionFileList.Builder builderForValue) {
        if (detectionFileListBuilder_ == null) {
          detectionFileList_ = builderForValue.build();
          onChanged();
        } else {
          detectionFileListBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder mergeDetectionFileList(DetectionFileListBuilder.DetectionFileList value) {
        if (detectionFileListBuilder_ == null) {
          // Bit 0x100 (1 << 8) gates merging for field 9.
          if (((bitField0_ & 0x00000100) == 0x00000100) &&
              detectionFileList_ != DetectionFileListBuilder.DetectionFileList.getDefaultInstance()) {
            detectionFileList_ =
              DetectionFileListBuilder.DetectionFileList.newBuilder(detectionFileList_).mergeFrom(value).buildPartial();
          } else {
            detectionFileList_ = value;
          }
          onChanged();
        } else {
          detectionFileListBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearDetectionFileList() {
        if (detectionFileListBuilder_ == null) {
          detectionFileList_ = DetectionFileListBuilder.DetectionFileList.getDefaultInstance();
          onChanged();
        } else {
          detectionFileListBuilder_.clear();
        }
        // Masking with ~0x100 clears only field 9's bit, leaving bits 0x1 to 0x80 unchanged.
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      public DetectionFileListBuilder.DetectionFileList.Builder getDetectionFileListBuilder() {
        // Sets bit 0x100 before the nested builder for field 9 is returned.
        bitField0_ |= 0x00000100;
        onChanged();
        return getDetectionFileListFieldBuilder().getBuilder();
      }
      public DetectionFileListBuilder.DetectionFileListOrBuilder getDetectionFileListOrBuilder() {
        if (detectionFileListBuilder_ != null) {
          return detectionFileListBuilder_.getMessageOrBuilder();
        } else {
          return detectionFileList_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          DetectionFileListBuilder.DetectionFileList, DetectionFileListBuilder.DetectionFileList.Builder, DetectionFileListBuilder.DetectionFileListOrBuilder>
          getDetectionFileListFieldBuilder() {
        if (detectionFileListBuilder_ == null) {
          // Created with the current detectionFileList_, this builder as parent and its clean
          // state, after which the plain member is set to null.
          detectionFileListBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              DetectionFileListBuilder.DetectionFileList, DetectionFileListBuilder.DetectionFileList.Builder, DetectionFileListBuilder.DetectionFileListOrBuilder>(
                  detectionFileList_,
                  getParentForChildren(),
                  isClean());
          detectionFileList_ = null;
        }
        return detectionFileListBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.evtario.ta.probuf.namelist.DLPBaseConfig)
    }

    static {
      // Builds the shared default instance once when the class loads: the noInit constructor
      // leaves the fields null and initFields then points them at default instances; bitField0_
      // stays 0, so every has-method returns false.
      defaultInstance = new DLPBaseConfig(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.evtario.ta.probuf.namelist.DLPBaseConfig)
  }

  /**
   * Assigned by the assigner below while the file descriptor is being linked; the message's
   * getDescriptor methods return it.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_descriptor;
  /**
   * Built once in the assigner; internalGetFieldAccessorTable then binds it to the message and
   * Builder classes on first use.
   */
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_fieldAccessorTable;

  /**
   * Returns the file-level descriptor set by the assigner in the static block below.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for this file, split into string pieces joined by +; the library
    // parses it and links it against the nine dependency descriptors passed in below.
    java.lang.String[] descriptorData = {
      "\n\034namelist/DLPBaseConfig.proto\022\036com.evta" +
      "rio.ta.probuf.namelist\032\032namelist/EstName" +
      "List.proto\032\"namelist/TransPathListManage" +
      ".proto\032&namelist/EncryptMethodListManage" +
      ".proto\032#namelist/FilterFileListManage.pr" +
      "oto\032&namelist/SwitchControlListManage.pr" +
      "oto\032&namelist/CatalogFilterListManage.pr" +
      "oto\032&namelist/FileDetectionListManage.pr" +
      "oto\032 namelist/LicenseListManage.proto\032*n" +
      "amelist/DetectionFileClassification.prot" +
      "o\"\254\005\n\rDLPBaseConfig\022B\n\014estNameLists\030\001 \001(" +
      "\0132,.com.evtario.ta.probuf.namelist.EstN" +
      "ameLists\022F\n\016transPathLists\030\002 \001(\0132..com.e" +
      "vtario.ta.probuf.namelist.TransPathList" +
      "s\022M\n\022encryptMethodLists\030\003 \001(\01321.com.evta" +
      "rio.ta.probuf.namelist.EncryptMethodLis" +
      "t\022F\n\016filterFileList\030\004 \001(\0132..com.evtario" +
      ".ta.probuf.namelist.FilterFileList\022L\n\021sw" +
      "itchControlList\030\005 \001(\01321.com.evtario.ta." +
      "probuf.namelist.SwitchControlList\022L\n\021cat" +
      "alogFilterList\030\006 \001(\01321.com.evtario.ta.p" +
      "robuf.namelist.CatalogFilterList\022L\n\021File" +
      "DetectionList\030\007 \001(\01321.com.evtario.ta.pr" +
      "obuf.namelist.FileDetectionList\022@\n\013licen" +
      "seList\030\010 \001(\0132+.com.evtario.ta.probuf.na" +
      "melist.LicenseList\022L\n\021detectionFileList\030" +
      "\t \001(\01321.com.evtario.ta.probuf.namelist." +
      "DetectionFileListB8\n\036com.evtario.ta.pro" +
      "buf.namelistB\024DLPBaseConfigBuilderH\001"
    };
    // Callback the library invokes once the file descriptor is built; it stores that descriptor
    // and derives the message-level statics from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // Stored first because the next statement reads it through getDescriptor.
          descriptor = root;
          // get(0) picks the first message type in the file descriptor, which the accessor table
          // below is built for.
          internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are suffixes of the accessor methods, such as getEstNameLists and
          // hasEstNameLists, which reflection looks up by name; renaming a method without changing
          // this list breaks reflective access.
          internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_evtario_ta_probuf_namelist_DLPBaseConfig_descriptor,
              new java.lang.String[] { "EstNameLists", "TransPathLists", "EncryptMethodLists", "FilterFileList", "SwitchControlList", "CatalogFilterList", "FileDetectionList", "LicenseList", "DetectionFileList", });
          // Returns null, so no extension registry is handed back to the library.
          return null;
        }
      };
    // Calling each dependency's getDescriptor forces that class's static initialization, so its
    // descriptor exists before this file's descriptor is linked to it.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          EstNamelistBuilder.getDescriptor(),
          TransPathListBuilder.getDescriptor(),
          EncryptMethodListBuilder.getDescriptor(),
          FilterFileListBuilder.getDescriptor(),
          SwitchControlListBuilder.getDescriptor(),
          CatalogFilterListBuilder.getDescriptor(),
          FileDetectionListBuilder.getDescriptor(),
          LicenseListBuilder.getDescriptor(),
          DetectionFileListBuilder.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
