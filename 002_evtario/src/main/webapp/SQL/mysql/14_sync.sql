-- sync of users and departments from the HR source (SynUserAndOrgServiceDjbx, UserHrSynchroService).
-- The user, department and relation tables belong to the users' issue; here only what the sync
-- writes: created if absent, and the columns it needs added to earlier, smaller definitions.
CREATE TABLE IF NOT EXISTS WF_USER (
  USER_ID varchar(64) NOT NULL PRIMARY KEY,
  USER_NAME varchar(255)
);
ALTER TABLE WF_USER ADD COLUMN IF NOT EXISTS SURNAME varchar(255), ADD COLUMN IF NOT EXISTS Password varchar(255),
  ADD COLUMN IF NOT EXISTS Email varchar(255), ADD COLUMN IF NOT EXISTS OrganiseId varchar(64),
  ADD COLUMN IF NOT EXISTS Dn varchar(1000), ADD COLUMN IF NOT EXISTS ADHost varchar(255),
  ADD COLUMN IF NOT EXISTS Guid varchar(64), ADD COLUMN IF NOT EXISTS PolicyId varchar(64),
  ADD COLUMN IF NOT EXISTS UserSign varchar(255), ADD COLUMN IF NOT EXISTS Cdgpermission varchar(8),
  ADD COLUMN IF NOT EXISTS CdgState varchar(8), ADD COLUMN IF NOT EXISTS UserType varchar(8),
  ADD COLUMN IF NOT EXISTS X400 varchar(8), ADD COLUMN IF NOT EXISTS OfficeTel varchar(64),
  ADD COLUMN IF NOT EXISTS SecretLevel varchar(8), ADD COLUMN IF NOT EXISTS BindClient varchar(8),
  ADD COLUMN IF NOT EXISTS LimitGroupVisit varchar(8), ADD COLUMN IF NOT EXISTS CreateType varchar(8),
  ADD COLUMN IF NOT EXISTS States varchar(8), ADD COLUMN IF NOT EXISTS ErrorCount int DEFAULT 0,
  ADD COLUMN IF NOT EXISTS OpenWhich int DEFAULT 0, ADD COLUMN IF NOT EXISTS ReserveField06 varchar(255),
  ADD COLUMN IF NOT EXISTS ReserveField13 varchar(255), ADD COLUMN IF NOT EXISTS ReserveField16 varchar(255),
  ADD COLUMN IF NOT EXISTS ReserveField20 varchar(255), ADD COLUMN IF NOT EXISTS ReserveField25 varchar(255),
  ADD COLUMN IF NOT EXISTS ReserveField30 varchar(255);
CREATE TABLE IF NOT EXISTS LDAP_WF_USER LIKE WF_USER;

CREATE TABLE IF NOT EXISTS OrganiseStruct (
  OrganiseId varchar(64) NOT NULL PRIMARY KEY,
  OrganiseName varchar(255)
);
ALTER TABLE OrganiseStruct ADD COLUMN IF NOT EXISTS ParentId varchar(64), ADD COLUMN IF NOT EXISTS DirectoryTier varchar(8),
  ADD COLUMN IF NOT EXISTS DirectoryFlag varchar(2000), ADD COLUMN IF NOT EXISTS IsSystemDefault varchar(8),
  ADD COLUMN IF NOT EXISTS IsDeleted varchar(8) DEFAULT '0', ADD COLUMN IF NOT EXISTS ContainNum int DEFAULT 0,
  ADD COLUMN IF NOT EXISTS IsAllowOther varchar(8), ADD COLUMN IF NOT EXISTS PolicyId varchar(64),
  ADD COLUMN IF NOT EXISTS Uid varchar(255), ADD COLUMN IF NOT EXISTS GUID varchar(64),
  ADD COLUMN IF NOT EXISTS Orgtype varchar(8), ADD COLUMN IF NOT EXISTS DN varchar(1000),
  ADD COLUMN IF NOT EXISTS Field05 varchar(255);

CREATE TABLE IF NOT EXISTS Re_User_Organise (
  UserEnterID varchar(255),
  OrganiseID varchar(64)
);
ALTER TABLE Re_User_Organise ADD COLUMN IF NOT EXISTS Id varchar(64), ADD COLUMN IF NOT EXISTS UserID varchar(64),
  ADD COLUMN IF NOT EXISTS UserName varchar(255), ADD COLUMN IF NOT EXISTS OrganiseName varchar(255),
  ADD COLUMN IF NOT EXISTS Field01 varchar(255), ADD COLUMN IF NOT EXISTS Field02 varchar(1000);
CREATE TABLE IF NOT EXISTS LDAP_Re_User_Organise LIKE Re_User_Organise;

-- the roles of the server's users (ldap.dao.UserDao.addWFRole)
CREATE TABLE IF NOT EXISTS Re_User_Role (
  UserID varchar(64) NOT NULL,
  RoleID varchar(64) NOT NULL
);
