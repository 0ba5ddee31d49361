-- permission types (PermissionTypeDao): a permission string holds three characters a type, in
-- PerOrder: the right itself, the right to grant it on (sy.) and to take it away (qx.)
CREATE TABLE PermissionType (
  PermissionTypeId varchar(64) NOT NULL PRIMARY KEY,
  PerName varchar(255),
  PerOrder int
);
INSERT INTO PermissionType (PermissionTypeId, PerName, PerOrder) VALUES ('1', 'read', 1), ('2', 'edit', 2), ('3', 'print', 3), ('4', 'decrypt', 4);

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
