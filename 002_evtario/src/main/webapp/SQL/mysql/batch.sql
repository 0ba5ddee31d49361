-- batch applications
-- the permissions a user picks for the protected files of his next batch application
-- (CDGTempPermissionsDao): ObjId his login name; UnitType 1 a user (UnitName his login name),
-- 2 a department (its id); Permission the flags as in CDGPermissions
CREATE TABLE CDGTempPermissions (
  PermissionId varchar(64) NOT NULL PRIMARY KEY,
  ObjId varchar(255),
  UnitName varchar(255),
  Permission varchar(64),
  IsDeleted int DEFAULT 0,
  UnitType int,
  AccreditId varchar(255),
  IsException int DEFAULT 0,
  IsRoot int DEFAULT 0,
  ReadTimes varchar(32),
  StartTime varchar(32),
  EndTime varchar(32),
  AuthorizeTime varchar(32),
  Field01 varchar(255), Field02 varchar(255), Field03 varchar(255), Field04 varchar(255),
  Field05 varchar(255), Field06 varchar(255), Field07 varchar(255),
  Field08 int, Field09 int, Field10 int
);
