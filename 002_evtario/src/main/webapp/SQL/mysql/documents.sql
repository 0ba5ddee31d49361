-- documents: the document tree and protected (CDG) files (DocInfoDao, DocInfoModel).
-- Field01/Field02 the validity (yyyy-MM-dd HH:mm), Field03 1 frozen, Field05 the server, Field06 the
-- selection / transfer state, Field07/Field08 open times and open time length, Field09 locked,
-- Field10 the location (1 own, 2 received, 3 protected, 5 archive), Field11 the exam (U, P),
-- Field15 the uploader's user id
CREATE TABLE DocInfo (
  DocInfoId varchar(100) NOT NULL PRIMARY KEY,
  FileType varchar(64),
  FileName varchar(255),
  CreateTime varchar(32),
  LastUpdateTime varchar(32),
  DocType int,
  PDocId varchar(100),
  HasUpload int,
  SecretLevelId varchar(64),
  KeyWords varchar(1000),
  DirOrFile int,
  FileAbstract varchar(2000),
  HasDeleted int,
  IsSystemdefault int,
  EncryptKey varchar(255),
  UploadTime varchar(32),
  Author varchar(255),
  FileSize varchar(64),
  FileRank int,
  HasIndex int,
  PhysicalPath varchar(1000),
  LogicPath varchar(2000),
  DocTier int,
  IdPaths varchar(2000),
  Content text,
  Field01 varchar(32),
  Field02 varchar(32),
  Field03 varchar(8),
  Field04 varchar(255),
  Field05 varchar(255),
  Field06 varchar(8),
  Field07 int,
  Field08 int,
  Field09 int,
  Field10 int,
  HasCreateCDG int DEFAULT 0,
  WillEncrypt int,
  CYear int,
  CMonth int,
  CDay int,
  YearMonthDay int,
  CreateAs int,
  Field11 varchar(255),
  Field12 varchar(255),
  Field13 varchar(255),
  Field14 varchar(255),
  Field15 varchar(255),
  Field16 varchar(255),
  Field17 varchar(255),
  Field18 varchar(255),
  Field19 varchar(255),
  Field20 varchar(255)
);

-- rights on protected files and folders (CDGPermissionsDao): UnitType 1 a user (UnitName his login
-- name), 2 a department (its id); Permission 12 flags; Field02/Field03 start and end time, Field04 the
-- reads left (-1 no limit); Field09 '1' where the grant was made, '0' on the files under a granted folder
CREATE TABLE CDGPermissions (
  PermissionId varchar(64) NOT NULL PRIMARY KEY,
  FileId varchar(100),
  UnitName varchar(255),
  Permission varchar(64),
  IsDeleted int DEFAULT 0,
  UnitType int,
  AccreditId varchar(255),
  IsException int DEFAULT 0,
  IsUnderRoot int DEFAULT 0,
  CurTime varchar(32),
  Field01 varchar(255),
  Field02 varchar(255),
  Field03 varchar(255),
  Field04 varchar(255),
  Field05 varchar(255),
  Field06 varchar(255),
  Field07 varchar(255), Field08 varchar(255), Field09 varchar(8), Field10 varchar(255)
);

-- requests to have protected files approved (CDGImpressApplicationDao inserts by position)
CREATE TABLE CDGImpressApplication (
  ApplicationId varchar(64) NOT NULL PRIMARY KEY,
  FileId varchar(255),
  FileName varchar(255),
  ApplicationUserId varchar(255),
  ApplicationIP varchar(255),
  ApplicationMachineId varchar(255),
  ApplicationMachineName varchar(255),
  ApplicationTime varchar(255),
  ApplicationReason text,
  ExamUserId varchar(255),
  ExamTime varchar(32),
  Field01 varchar(255),
  Field02 varchar(255),
  Field03 varchar(255),
  Field04 varchar(255),
  Field05 varchar(255),
  ApplicationStatus varchar(8),
  SendName varchar(255),
  SenderMail varchar(255),
  MailSubject varchar(255),
  MailContent text,
  ReceiverNames text,
  ReceiverMailBoxs text,
  ReceiverCompName text,
  CcNames text,
  BccNames text,
  MailTime varchar(255),
  HasHandled varchar(255),
  DelTime varchar(255),
  VerifyInfo text,
  Reasons text,
  bModify varchar(255),
  bDelete varchar(255),
  bPrint varchar(255),
  ReadNum varchar(255),
  TimeSpan varchar(255),
  WatermarkText varchar(255),
  Pwd varchar(255),
  AuthenticationType varchar(255),
  Field11 varchar(255),
  Field12 varchar(255),
  Field13 varchar(255),
  Field14 varchar(255),
  Field15 varchar(255),
  Field16 varchar(255),
  Field17 varchar(255),
  Field18 varchar(255),
  Field19 varchar(255),
  Field20 varchar(255)
);

-- the versions of each protected file (CDGHistorysModel)
CREATE TABLE CDGHistorys (
  CDGHistorysId varchar(64) NOT NULL PRIMARY KEY,
  DocInfoId varchar(100),
  DocVersion int,
  UploadTime varchar(32),
  UploadPersonId varchar(255),
  Field01 varchar(255)
);

-- documents filed by users under a location (CatelogsDao)
CREATE TABLE Catelogs (
  CatelogsId varchar(64) NOT NULL PRIMARY KEY,
  CatelogsName varchar(255),
  DocInfoId varchar(100),
  UserName varchar(255),
  CreateTime varchar(32)
);

-- restores of protected files (RestoreFilesDao)
CREATE TABLE RestoreFiles (
  RestoreFilesId varchar(64) NOT NULL PRIMARY KEY,
  FileId varchar(100),
  OpUser varchar(255),
  RestoreTime varchar(32),
  DirOrFile int,
  FileType varchar(64),
  DownloadPath varchar(2000),
  FileName varchar(255),
  UserName varchar(255),
  Field01 varchar(255),
  Field02 varchar(255),
  Field03 varchar(255),
  Field04 varchar(255),
  Field05 varchar(255),
  Field06 varchar(255),
  Field07 int,
  Field08 int,
  Field09 int,
  Field10 int
);

-- users restricted on protected documents (RestrictCDGDao)
CREATE TABLE RestrictCDG (
  RestrictCDGId varchar(64) NOT NULL PRIMARY KEY,
  DocId varchar(100),
  UserName varchar(255),
  Field01 varchar(255),
  Field02 varchar(255),
  Field03 varchar(255),
  Field04 varchar(255),
  Field05 varchar(255),
  Field06 varchar(255),
  Field07 int,
  Field08 int,
  Field09 int,
  Field10 int
);

-- files agents uploaded (UploadFileListDao)
CREATE TABLE uploadFileList (
  uploadFileId varchar(64) NOT NULL PRIMARY KEY,
  fileName varchar(255),
  uploadTime varchar(32),
  filePath varchar(2000),
  fileType varchar(64),
  fileSize int,
  operationUser varchar(255),
  operationType varchar(64),
  field01 varchar(255), field02 varchar(255), field03 varchar(255), field04 varchar(255),
  field05 varchar(255), field06 varchar(255), field07 varchar(255),
  field08 int, Field09 int, Field10 int
);

-- files uploaded to the server, by operation (UploadFileManagerDao, CommonDaoFactory.addUploadFile)
CREATE TABLE UploadFileManager (
  id varchar(64) NOT NULL PRIMARY KEY,
  uploadUser varchar(255),
  fileName varchar(255),
  filePath varchar(2000),
  fileType varchar(64),
  approveStatus varchar(8),
  operateType varchar(8),
  uploadTime varchar(32),
  CDGRenewApplicationId varchar(64)
);

-- what users do to protected files (FileLogModel; EventId from LogEvent)
CREATE TABLE FileLog (
  FileLogId varchar(64) NOT NULL PRIMARY KEY,
  OpUser varchar(255),
  Owner varchar(255),
  FileId varchar(100),
  FileType varchar(64),
  EventId varchar(8),
  Field01 varchar(255), Field02 varchar(255), Field03 varchar(255), Field04 varchar(255),
  IP varchar(64),
  LogTime varchar(32)
);

-- system parameters (ParmameterModel: the row named CDGOption; ProtocolDao: ParameterType 0006)
CREATE TABLE Parmameter (
  ParameterId varchar(64) NOT NULL PRIMARY KEY,
  ParameterName varchar(255),
  ParameterType varchar(16),
  ParameterTypeName varchar(255),
  identifier int,
  cdgStatus varchar(8),
  Field01 varchar(255), Field02 varchar(255), Field03 varchar(255), Field04 varchar(255), Field05 varchar(255)
);

-- files a user has taken from the approved list (read by CDGImpressApplicationDao)
CREATE TABLE IF NOT EXISTS UserMappingFile (
  FileId varchar(100),
  UserName varchar(255)
);
