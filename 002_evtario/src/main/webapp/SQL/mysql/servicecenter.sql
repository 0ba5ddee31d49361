-- the message centre: service-centre notices and fetched patches (MessageCenterDao)
CREATE TABLE MessageCenter (
  id varchar(64) NOT NULL PRIMARY KEY,
  title varchar(255),
  message_type varchar(16),
  message_info varchar(4000),
  reminderUsername varchar(255),
  nextReminderTime varchar(32),
  extend3 varchar(255)
);

-- the service centre's address: this machine until an administrator sets another
INSERT INTO est_property(id, p_key, p_value) VALUES ('serviceCenterIp', 'serviceCenterIp', '127.0.0.1');
INSERT INTO est_property(id, p_key, p_value) VALUES ('serviceCenterPort', 'serviceCenterPort', '7080');
