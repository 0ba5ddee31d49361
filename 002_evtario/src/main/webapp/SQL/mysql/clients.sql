-- agents' offline-time requests (OfflineSmartSecDao)
CREATE TABLE OfflineSmartSec (
  Uniqueid varchar(64) NOT NULL PRIMARY KEY,
  Ip varchar(64),
  MachineName varchar(255),
  Reason varchar(1000),
  StartTime varchar(64),
  EndTime varchar(64),
  ExamPerson varchar(255),
  IsApproval varchar(1) DEFAULT '0',
  HasExam varchar(1) DEFAULT '0',
  ExamTime varchar(32),
  Field01 varchar(255),
  Field02 varchar(255),
  Field03 varchar(255),
  MachineId varchar(255),
  HasResponse varchar(1) DEFAULT '0',
  ApplicateTime varchar(32),
  UserName varchar(255),
  HasDeleted varchar(1) DEFAULT '0',
  ApplyYear int,
  ApplyMonth int,
  ApplyDay int,
  ApplyHour int,
  ApplyMin int,
  ApplySec int,
  YearMonthDay int
);

-- agents' uninstall requests (UnInstallApplicationDao)
CREATE TABLE UnInstallApplication (
  Uniqueid varchar(64) NOT NULL PRIMARY KEY,
  Ip varchar(64),
  MachineName varchar(255),
  MachineId varchar(255),
  UserName varchar(255),
  Reason varchar(1000),
  ExamPerson varchar(255),
  ExamTime varchar(32),
  IsApproval varchar(1) DEFAULT '0',
  HasExam varchar(1) DEFAULT '0',
  HasResponse varchar(1) DEFAULT '0',
  HasDeleted varchar(1) DEFAULT '0',
  Field01 varchar(255),
  Field02 varchar(255),
  ApplicateTime varchar(32)
);

-- the agents' machines; ClientIp is where SendCommand reaches the agent (ClientDao)
CREATE TABLE Client (
  ClientId varchar(255) NOT NULL PRIMARY KEY,
  ClientName varchar(255),
  ClientIp varchar(64),
  OrganiseId varchar(64),
  ConnectTime varchar(32),
  MachineId varchar(255),
  UserId varchar(255),
  cdgState varchar(8),
  Field01 varchar(255),
  Field02 varchar(32)
);

-- counter-sign settings per kind of request (SignDao)
CREATE TABLE Sign (
  SignKey varchar(64) NOT NULL PRIMARY KEY,
  SignNum varchar(8)
);

-- administrators' operation log (SystemLog2Service)
CREATE TABLE SystemLog2 (
  id varchar(64) NOT NULL PRIMARY KEY,
  userId varchar(255),
  operationTime varchar(32),
  logType varchar(64),
  active varchar(64),
  accessMode varchar(64),
  logLevel varchar(8),
  description varchar(1000)
);

-- security groups of clients (SafetyGroupDao)
CREATE TABLE SafetyGroup (
  SafetyGroupId varchar(64) NOT NULL PRIMARY KEY,
  PolicyId varchar(64),
  SafetyGroupName varchar(255),
  ParentId varchar(64),
  DirectoryTier varchar(64),
  DirectoryFlag varchar(8),
  ReserveField01 varchar(255),
  ReserveField02 varchar(255),
  cdgState varchar(8),
  IsSystemDefault varchar(8),
  IsDeleted varchar(8),
  StartIp varchar(64),
  EndIp varchar(64),
  SafetyGroupDesc varchar(1000),
  Admin varchar(255),
  ContainNum int DEFAULT 0,
  OrderId int DEFAULT 100
);
INSERT IGNORE INTO SafetyGroup (SafetyGroupId, SafetyGroupName, ParentId, IsSystemDefault, IsDeleted, ContainNum, OrderId) VALUES ('all', 'all', '0', '1', '0', 0, 0);

-- secret levels (dao.client.SecretLevelDao, dao.document.SecretLevelDao)
CREATE TABLE IF NOT EXISTS SecretLevel (
  SecretLevelId varchar(64) NOT NULL PRIMARY KEY,
  SecretLevelName varchar(255),
  SecretLevelDesc varchar(1000),
  SecretLevelOrder int,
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
