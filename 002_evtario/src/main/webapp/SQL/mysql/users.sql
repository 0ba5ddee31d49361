-- users (com.org.User, UserDao, UserModel): USER_NAME is the login name, SURNAME the name shown,
-- ReserveField04 the user's secret level (a number); LDAP_WF_USER holds the users read from a directory
CREATE TABLE WF_USER (
  USER_ID varchar(64) NOT NULL PRIMARY KEY,
  USER_NAME varchar(255) NOT NULL,
  SURNAME varchar(255),
  Password varchar(255),
  Email varchar(255),
  OrganiseId varchar(64),
  Dn varchar(1000),
  ADHost varchar(255),
  Guid varchar(64),
  PolicyId varchar(64),
  UserSign varchar(255),
  Cdgpermission varchar(8),
  CdgState varchar(8),
  UserType varchar(8),
  X400 varchar(8),
  OfficeTel varchar(64),
  SecretLevel varchar(8),
  BindClient varchar(8),
  LimitGroupVisit varchar(8),
  CreateType varchar(8),
  States varchar(8),
  approvalAutoctrl varchar(8),
  ErrorCount int DEFAULT 0,
  OpenWhich int DEFAULT 0,
  ReserveField01 varchar(255), ReserveField02 varchar(255), ReserveField03 varchar(2000),
  ReserveField04 varchar(255), ReserveField05 varchar(255), ReserveField06 varchar(255),
  ReserveField13 varchar(255), ReserveField16 varchar(255), ReserveField20 varchar(255),
  ReserveField25 varchar(255), ReserveField30 varchar(255)
);
CREATE TABLE LDAP_WF_USER LIKE WF_USER;

-- departments (OrganiseStructDao): ParentId '0' is the top of the tree
CREATE TABLE OrganiseStruct (
  OrganiseId varchar(64) NOT NULL PRIMARY KEY,
  OrganiseName varchar(255),
  ParentId varchar(64),
  DirectoryTier varchar(8),
  DirectoryFlag varchar(2000),
  IsSystemDefault varchar(8),
  IsDeleted varchar(8) DEFAULT '0',
  ContainNum int DEFAULT 0,
  IsAllowOther varchar(8),
  PolicyId varchar(64),
  Uid varchar(255),
  GUID varchar(64),
  Orgtype varchar(8),
  DN varchar(1000),
  Field05 varchar(255)
);

-- which departments a user belongs to (Re_User_Organise*): UserEnterID is the login name
CREATE TABLE Re_User_Organise (
  Id varchar(64) NOT NULL PRIMARY KEY,
  UserID varchar(64),
  UserEnterID varchar(255),
  UserName varchar(255),
  OrganiseID varchar(64),
  OrganiseName varchar(255),
  Field01 varchar(255),
  Field02 varchar(1000)
);
CREATE TABLE LDAP_Re_User_Organise LIKE Re_User_Organise;

-- a user's logic groups and their members (LogicGroupDao, UserLogicGroupDao): USERID is the login name
CREATE TABLE LogicGroup (
  LogicGroupId varchar(64) NOT NULL PRIMARY KEY,
  LogicGroupName varchar(255),
  CreateUserId varchar(255)
);
CREATE TABLE User_LogicGroup (
  Id varchar(64) NOT NULL PRIMARY KEY,
  LogicGroupId varchar(64),
  USERID varchar(255),
  USERNAME varchar(255)
);

-- the approvers of a department's applications of a type (ExaminationPersonModel):
-- AppType 1 encrypted file, 2 uninstall, 3 offline, 7 file transfer; UserName is the approver's login name
CREATE TABLE IF NOT EXISTS ExaminationPerson (
  Id varchar(64) NOT NULL PRIMARY KEY,
  OrganiseID varchar(64),
  UserName varchar(255),
  AppType varchar(8)
);

-- the departments that each administrator manages (UserOrgRelationDao): UserId is WF_USER.USER_ID, OrgId '0' the whole tree
CREATE TABLE UserOrgRelation (
  Id varchar(64) NOT NULL PRIMARY KEY,
  UserId varchar(64),
  OrgId varchar(64)
);
