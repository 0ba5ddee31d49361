-- the users (issue 4 owns the table): the columns UserCache reads, as 09_policy.sql has them
CREATE TABLE IF NOT EXISTS WF_USER (
  USER_ID varchar(64) NOT NULL PRIMARY KEY,
  USER_NAME varchar(255),
  SURNAME varchar(255),
  ReserveField03 varchar(64),
  PolicyId varchar(64)
);
