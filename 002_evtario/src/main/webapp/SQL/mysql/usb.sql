-- secure USB drives (SecureUsbModel): second-level password, forced reset, login state
CREATE TABLE SecureUsb (
  UsbId varchar(64) NOT NULL PRIMARY KEY,
  UsbPass varchar(255),
  ResetPass varchar(8) DEFAULT '0',
  LastUpdatePwdTime varchar(32),
  UserName varchar(255),
  MachineId varchar(255),
  MachineName varchar(255),
  LoginState varchar(8) DEFAULT '0',
  LoginTime varchar(32),
  HeartbeatTime varchar(32),
  LogoutTime varchar(32)
);

-- logins (I) and logouts (O) of the drives (SecureUsbLogDao); Field01 machine id, Field02 address
CREATE TABLE SecureUsbLog (
  LogId varchar(64) NOT NULL PRIMARY KEY,
  CDGUser varchar(255),
  MachineName varchar(255),
  LogTime varchar(32),
  Field01 varchar(255),
  Field02 varchar(255),
  UsbId varchar(64),
  Operation varchar(8)
);

-- secure USB policies (SecureUsbPolicyDao): ExpireDate in days ("-1": never), Field06 the user policy id
CREATE TABLE SecureUsbPolicy (
  PolicyId varchar(64) NOT NULL PRIMARY KEY,
  ExpireDate varchar(16),
  Field06 varchar(64)
);

-- USB keys (UsbKeyDao)
CREATE TABLE UsbKey (
  id varchar(64) NOT NULL PRIMARY KEY,
  UserId varchar(255),
  SoPIN varchar(255),
  barCode varchar(255),
  useScope int,
  usbState int,
  DeletedFlag varchar(8) DEFAULT '0',
  Field01 varchar(255),
  Field02 varchar(255),
  Field03 varchar(255)
);
