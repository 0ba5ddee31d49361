-- pages that need a right, and the users that hold it (com.org.ColumnMgr, SQLFilter)
CREATE TABLE SysColumn (
  ColumnId varchar(64) NOT NULL PRIMARY KEY,
  ColumnName varchar(255),
  JspName varchar(255)
);
CREATE TABLE Re_User_Column (
  UserName varchar(255) NOT NULL,
  ColumnId varchar(64) NOT NULL
);

-- server patches (ServerPatchRecordService)
CREATE TABLE ServerPatchRecord (
  id varchar(64) NOT NULL PRIMARY KEY,
  patchId varchar(64),
  patchName varchar(255),
  projectType varchar(64),
  projectVersion varchar(64),
  patchDesc varchar(1000),
  createTime datetime,
  patchSize varchar(64),
  suitMinVersion varchar(64),
  suitMaxVersion varchar(64),
  patchStatus varchar(8)
);

-- encryption control policies (EncryptPolicyModel)
CREATE TABLE EncryptControlPolicy (
  policyId varchar(64) NOT NULL,
  policyKey varchar(255)
);
