-- sync of users and departments from the HR source (SynUserAndOrgServiceDjbx, UserHrSynchroService).
-- the roles of the server's users (ldap.dao.UserDao.addWFRole)
CREATE TABLE IF NOT EXISTS Re_User_Role (
  UserID varchar(64) NOT NULL,
  RoleID varchar(64) NOT NULL
);
