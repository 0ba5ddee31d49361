-- local alerts and their targets (LocalWarningDao)
CREATE TABLE EstAlertLocal (
  id varchar(64) NOT NULL PRIMARY KEY,
  alertName varchar(255),
  alertType varchar(32),
  alertWay varchar(32),
  alertObj varchar(8),
  alertUser varchar(255),
  alertDept varchar(255),
  alertDay varchar(32),
  alertWeek varchar(32),
  alertMonth varchar(32),
  alertRate varchar(32),
  alertStatus varchar(8),
  alertFrequency varchar(32),
  createtime varchar(32),
  printStatus varchar(8)
);
CREATE TABLE EstAlertObjDetail (
  id varchar(64) NOT NULL PRIMARY KEY,
  alertId varchar(64),
  alertType varchar(8),
  objId varchar(64),
  objName varchar(255)
);
CREATE TABLE EarlyWarningDetail (
  id varchar(64) NOT NULL PRIMARY KEY,
  alertType varchar(8),
  userName varchar(255),
  userSurName varchar(255),
  orgId varchar(64),
  orgName varchar(255),
  warnCount int,
  warnTime datetime
);
CREATE TABLE EarlyWarningLog (
  id varchar(64) NOT NULL PRIMARY KEY,
  alertType varchar(8),
  alertObjType varchar(8),
  alertObj varchar(255),
  alertTime datetime,
  alertDesc varchar(2000)
);

-- flows and their steps, as LocalWarningDao reads them
CREATE TABLE IF NOT EXISTS workflowFlow (
  id varchar(64) NOT NULL PRIMARY KEY,
  apperName varchar(255),
  state varchar(8),
  formType varchar(255)
);
CREATE TABLE IF NOT EXISTS workflowDetail (
  flowID varchar(64),
  appDate datetime
);

-- distribution systems and their resources (ta.distribute DAOs)
CREATE TABLE DISTRIBUTESYSTEM (
  sysId varchar(64) NOT NULL PRIMARY KEY,
  name varchar(255),
  ip varchar(64),
  port int,
  protocol varchar(16),
  add_time datetime,
  last_modify_date datetime,
  app_key varchar(255),
  app_secret varchar(255),
  comment varchar(1000),
  companyFlag varchar(255),
  cpAddress varchar(255),
  importStatus varchar(8)
);
CREATE TABLE DISTRIBUTERESOURCE (
  resId varchar(64) NOT NULL PRIMARY KEY,
  sysId varchar(64),
  count int,
  daylimit int,
  comment varchar(1000),
  safecode varchar(255),
  tmpcode varchar(255),
  extend1 varchar(255),
  extend2 varchar(255),
  extend3 varchar(255)
);
CREATE TABLE DISTRIBUTERESOURCEREL (
  relId varchar(64) NOT NULL PRIMARY KEY,
  sysId varchar(64),
  resource varchar(1000),
  createTime datetime,
  status varchar(8),
  extend1 varchar(255),
  extend2 varchar(255),
  extend3 varchar(255)
);

-- hot-word index (DemoDao.getCols)
CREATE TABLE EDM_HOTWORD_INDEX (
  edmid int NOT NULL,
  col varchar(255)
);
