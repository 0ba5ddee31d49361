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

-- the property table (DataConfService, JEConfig)
CREATE TABLE est_property (
  id varchar(64) NOT NULL PRIMARY KEY,
  p_key varchar(255) NOT NULL,
  p_value varchar(2000),
  extend1 varchar(255),
  extend2 varchar(255),
  extend3 varchar(255)
);

-- the imported licence (LicenseDao)
CREATE TABLE License (
  LicenseId varchar(64) NOT NULL PRIMARY KEY,
  StartTime varchar(2000),
  CloudId varchar(255)
);
