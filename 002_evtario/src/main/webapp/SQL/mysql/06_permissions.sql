-- permission types (PermissionTypeDao): a permission string holds three characters a type, in
-- PerOrder: the right itself, the right to grant it on (sy.) and to take it away (qx.)
CREATE TABLE PermissionType (
  PermissionTypeId varchar(64) NOT NULL PRIMARY KEY,
  PerName varchar(255),
  PerOrder int
);
INSERT INTO PermissionType (PermissionTypeId, PerName, PerOrder) VALUES ('1', 'read', 1), ('2', 'edit', 2), ('3', 'print', 3), ('4', 'decrypt', 4);

-- rights on protected files and folders (CDGPermissionsDao; issue 5 owns the table): UnitName a login
-- name (UnitType 1) or a department id (2); Field02/Field03 start and end time, Field04 the reads
-- left (-1 no limit); Field09 '1' where the grant was made, '0' on the files under a granted folder
CREATE TABLE IF NOT EXISTS CDGPermissions (
  PermissionId varchar(64) NOT NULL PRIMARY KEY,
  FileId varchar(64),
  UnitName varchar(255),
  UnitType int,
  Permission varchar(255),
  AccreditId varchar(255),
  IsException int DEFAULT 0,
  IsUnderRoot int DEFAULT 0,
  CurTime varchar(32),
  Field01 varchar(255), Field02 varchar(32), Field03 varchar(32), Field04 varchar(32), Field05 varchar(255),
  Field06 varchar(255), Field07 varchar(255), Field08 varchar(255), Field09 varchar(8), Field10 varchar(255)
);

-- the users a user's rights and files are handed over to (PermissionTransferDao): Field06 '1' set up
-- by the sender, '2' by the receiver; Field10 1 the new owner
CREATE TABLE PermissionTransfer (
  PermissionTransferId varchar(64) NOT NULL PRIMARY KEY,
  AuthorName varchar(255),
  UnitName varchar(255),
  UnitType int,
  Permission varchar(255),
  TransferTime varchar(32),
  ReadTimes varchar(32),
  StartTime varchar(32),
  EndTime varchar(32),
  Field06 varchar(8),
  Field10 int DEFAULT 0
);

-- the users' authorisation templates (MyTemplateDao) and the users they are given to (ReCDGTemplateDao)
CREATE TABLE CDGAuthoriseTemplet (
  Id varchar(64) NOT NULL PRIMARY KEY,
  TempletName varchar(255),
  UserId varchar(255),
  SecretDocId varchar(64),
  SecretDocName varchar(255),
  Permission varchar(255),
  ReadTimes varchar(32),
  StartTime varchar(32),
  EndTime varchar(32),
  CreateDate varchar(32)
);
CREATE TABLE Re_CDGTemplet_User (
  Id varchar(64) NOT NULL PRIMARY KEY,
  TempletId varchar(64),
  UserId varchar(255)
);
