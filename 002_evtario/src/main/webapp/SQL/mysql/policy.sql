-- system parameters; the agents compare PolicyModifySequence with theirs (SystemParameterDao)
CREATE TABLE SystemParameter (
  SystemParameterId varchar(64) NOT NULL PRIMARY KEY,
  DebugFlag varchar(8),
  PolicyModifySequence int
);
INSERT INTO SystemParameter (SystemParameterId, DebugFlag, PolicyModifySequence) VALUES ('1', '0', 0);

-- over-privilege programs and the screenshot lists (Type 0 black, 1 white)
CREATE TABLE DifferCourseList (
  DifferCourseListId varchar(64) NOT NULL PRIMARY KEY,
  Program varchar(255)
);
CREATE TABLE PrintScreenList (
  PrintScreenListId varchar(64) NOT NULL PRIMARY KEY,
  Type varchar(8),
  Program varchar(255)
);

-- system encryption policies (SystemEncryptPolicyDao)
CREATE TABLE SystemEncryptPolicy (
  SystemEncryptPolicyId varchar(64) NOT NULL PRIMARY KEY,
  EncryptPolicyName varchar(255),
  PolicyContent varchar(2000),
  PolicyRelating varchar(2000),
  Active varchar(255),
  PolicyType varchar(255),
  CypherKey varchar(255),
  priority int,
  ReserveField01 varchar(255),
  ReserveField02 varchar(255)
);

-- policy actions and encryption policy types with the numbers the agents know them by
CREATE TABLE PolicyAction (
  PolicyActionId varchar(64) NOT NULL PRIMARY KEY,
  PolicyActionName varchar(255),
  SystemFlag varchar(8),
  Identifier int
);
CREATE TABLE EncryptPolicyType (
  EncryptPolicyTypeId varchar(64) NOT NULL PRIMARY KEY,
  EncryptPolicyTypeName varchar(255),
  SystemFlag varchar(8),
  Identifier int
);

-- named keys (LockDao)
CREATE TABLE CDGLock (
  LockName varchar(255) NOT NULL PRIMARY KEY,
  LockKey varchar(2000)
);

-- security policies (PolicyDao, StandardPolicyDao; Field08 the creator's user id)
CREATE TABLE Policy (
  PolicyId varchar(64) NOT NULL PRIMARY KEY,
  PolicyName varchar(255),
  OfflineFlag varchar(8),
  StartDate varchar(32),
  EndDate varchar(32),
  AllowWhiteListFlag varchar(8),
  HookType varchar(8),
  DiskOperate varchar(255),
  DiskOperateFileType varchar(1000),
  DiskOperateTime varchar(255),
  Field08 varchar(64)
);
CREATE TABLE Watermark (
  PolicyId varchar(64) NOT NULL PRIMARY KEY,
  WatermarkFlag varchar(8),
  WatermarkContent varchar(1000),
  WatermarkDepth varchar(32)
);
CREATE TABLE PrintPolicy (
  PrintPolicyId varchar(64) NOT NULL PRIMARY KEY,
  PolicyId varchar(64),
  PrintPolicyType varchar(8),
  ProgramnName varchar(255)
);
CREATE TABLE HookWhiteList (
  HookWhiteListId varchar(64) NOT NULL PRIMARY KEY,
  PolicyId varchar(64),
  ProgrameName varchar(255),
  HookListType varchar(8)
);
CREATE TABLE EncryptPolicy (
  EncryptPolicyId varchar(64) NOT NULL PRIMARY KEY,
  EncryptPolicyName varchar(255),
  PolicyContent varchar(2000),
  PolicyRelating varchar(2000),
  PolicyAction varchar(255),
  PolicyType varchar(255)
);
CREATE TABLE PolicyRelatingEncryptPolicy (
  PolicyId varchar(64) NOT NULL,
  EncryptPolicyId varchar(64) NOT NULL,
  CypherKey varchar(255)
);
CREATE TABLE PolicyToFileType (
  PolicyId varchar(64) NOT NULL,
  FileType varchar(64) NOT NULL
);
CREATE TABLE PrivilegeControlPolicy (
  PolicyId varchar(64) NOT NULL PRIMARY KEY,
  FileType varchar(2000)
);

-- client and server parameters (StandardPolicyDao)
CREATE TABLE client_param (
  id varchar(64) NOT NULL PRIMARY KEY,
  paramName varchar(255),
  paramValue varchar(255)
);
CREATE TABLE server_param (
  id varchar(64) NOT NULL PRIMARY KEY,
  paramName varchar(255),
  paramValue varchar(255)
);

-- application access control entries (appState 1 on, 0 off)
CREATE TABLE AppControlPolicy (
  id varchar(64) NOT NULL PRIMARY KEY,
  policyId varchar(64),
  appName varchar(255),
  appDesc varchar(1000),
  appType varchar(8),
  appState varchar(8),
  appProxyGateway varchar(255),
  appProxyGatewayPort varchar(16),
  appProxyGatewayIP varchar(64),
  appAddr varchar(255),
  appPort varchar(16),
  appAccessPortal varchar(255),
  startTime varchar(32),
  endTime varchar(32),
  secretKey varchar(255),
  processName varchar(255)
);

-- keys and the processes exempt from a policy's key isolation
CREATE TABLE SecretKey (
  id varchar(64) NOT NULL PRIMARY KEY,
  keyName varchar(255),
  keyValue varchar(255),
  keyType varchar(8)
);
CREATE TABLE MultipleKeysIsolated (
  id varchar(64) NOT NULL PRIMARY KEY,
  PolicyId varchar(64),
  processName varchar(255)
);

-- privileged decryption policies of the roles
CREATE TABLE PrivilegeDecryptionPolicy (
  id varchar(64) NOT NULL PRIMARY KEY,
  roleId varchar(64),
  policyName varchar(255),
  privilegedfileType varchar(1000),
  updateTime varchar(32),
  userid varchar(64)
);

-- export policies of users on clients, personal messages
CREATE TABLE Clientexportpolicy (
  USER_ID varchar(64),
  USER_NAME varchar(255),
  SUR_NAME varchar(255),
  CLIENTID varchar(64),
  PASSWORD varchar(255),
  POLICYID varchar(64),
  POLICYNAME varchar(255),
  Field01 varchar(255),
  Field02 varchar(255),
  Field03 varchar(255),
  Field04 varchar(255),
  Field05 varchar(255)
);
CREATE TABLE IndividualMessage (
  messageId varchar(64) NOT NULL PRIMARY KEY,
  messageTitle varchar(255),
  messageContent varchar(4000),
  releaseTime varchar(32),
  sendPerson varchar(255),
  reAccessPersonID varchar(255),
  isRelease varchar(8),
  isDeletedBySendPerson varchar(8),
  isDeletedByAccessPerson varchar(8),
  Filed01 varchar(255),
  Filed02 varchar(255),
  Filed03 varchar(255),
  Filed04 varchar(255),
  Filed05 varchar(255)
);

