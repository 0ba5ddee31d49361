-- workflow models and their nodes (ModelDao, WorkflowApplyDao)
CREATE TABLE work_flow_template (
  model_id int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  model_name varchar(255),
  create_user varchar(255),
  modi_time varchar(32),
  model_remark varchar(1000)
);
CREATE TABLE work_flow_node (
  model_id int NOT NULL,
  flow_id int NOT NULL,
  is_end varchar(2)
);

-- workflow applications, their steps and their kinds (WorkflowApplyDao); the statuses and kinds are read as text
CREATE TABLE work_flow_apply_list (
  apply_no int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  apply_name varchar(255),
  model_id int,
  apply_status varchar(2),
  apply_user varchar(255),
  apply_time varchar(32),
  end_time varchar(32),
  relationship_type varchar(8)
);
CREATE TABLE work_flow_real_time (
  apply_no int NOT NULL,
  flow_id int NOT NULL,
  processor varchar(255),
  status varchar(2),
  counter_sign varchar(8)
);
CREATE TABLE work_flow_bind (
  apply_type varchar(8) NOT NULL,
  apply_type_name varchar(255)
);

-- approval templates (TemplateDao reads select * by position: keep the column order)
CREATE TABLE workflowTemplate (
  ID varchar(64) NOT NULL PRIMARY KEY,
  name varchar(255),
  createTime bigint,
  creator varchar(255),
  formRelevance varchar(255),
  detail varchar(2000),
  nodeCount int,
  first varchar(1000),
  second varchar(1000),
  third varchar(1000),
  fourth varchar(1000),
  fifth varchar(1000),
  sixth varchar(1000),
  seventh varchar(1000),
  eighth varchar(1000),
  ninth varchar(1000),
  tenth varchar(1000)
);

-- flows, their approval steps and their forms (FlowDao, OutgoingDao, PrintlimitDao)
CREATE TABLE flow (
  flowId varchar(64) NOT NULL PRIMARY KEY,
  serial varchar(64),
  type varchar(64),
  appUser varchar(255),
  appReason varchar(1000),
  appTime varchar(32),
  status varchar(8)
);
CREATE TABLE flowDetail (
  id int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  flowId varchar(64) NOT NULL,
  approvaler varchar(255),
  status varchar(8),
  approvalTime varchar(32),
  opinion varchar(1000)
);
CREATE TABLE outgoing (
  flowId varchar(64) NOT NULL PRIMARY KEY,
  fileName varchar(1000),
  receiver varchar(255),
  readTimes varchar(16),
  endTime varchar(32)
);
CREATE TABLE email (
  flowId varchar(64) NOT NULL PRIMARY KEY,
  mailFrom varchar(255),
  mailTo varchar(1000),
  subject varchar(1000),
  attachment varchar(1000)
);
CREATE TABLE printlimitinfo (
  id varchar(64) NOT NULL PRIMARY KEY,
  userName varchar(255),
  fileName varchar(1000),
  printTimes varchar(16),
  endTime varchar(32)
);

-- notices (NoticeModel)
CREATE TABLE Notice (
  noticeId varchar(64) NOT NULL PRIMARY KEY,
  noticeTitle varchar(255),
  noticeKey varchar(255),
  subhead varchar(255),
  createPersonId varchar(255),
  accessoriesName varchar(255),
  accessoriesSuffix varchar(32),
  accessoriesSize varchar(32),
  hasDeleted varchar(2),
  hasRelease varchar(2),
  isRelease varchar(2),
  isTimer varchar(2),
  createTime varchar(32),
  noticeContent text
);

-- the data-center key pair that FlowPushZTT keeps in the property table by name and propValue
ALTER TABLE est_property MODIFY id varchar(64) NOT NULL DEFAULT (uuid()), MODIFY p_key varchar(255) NOT NULL DEFAULT '', ADD COLUMN name varchar(255), ADD COLUMN propValue varchar(2000);

-- the current date and time, as SQL Server's getdate() that WorkflowApplyDao.procOtherApply calls
CREATE FUNCTION getdate() RETURNS datetime NOT DETERMINISTIC NO SQL RETURN now();
