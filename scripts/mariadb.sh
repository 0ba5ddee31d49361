#!/usr/bin/env bash
# Installs MariaDB if needed, starts it with lower_case_table_names=1 and makes the server's
# user (DB_USER/DB_PASSWORD of security.properties: cdg/cdg).
set -e
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
conf=/etc/mysql/mariadb.conf.d/99-cdgserver.cnf
if [ ! -f "$conf" ]; then
  printf '[mysqld]\nlower_case_table_names=1\n' > "$conf"
fi
if ! mysqladmin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 1 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -e "CREATE USER IF NOT EXISTS 'cdg'@'localhost' IDENTIFIED BY 'cdg';
CREATE USER IF NOT EXISTS 'cdg'@'127.0.0.1' IDENTIFIED BY 'cdg';
GRANT ALL PRIVILEGES ON *.* TO 'cdg'@'localhost';
GRANT ALL PRIVILEGES ON *.* TO 'cdg'@'127.0.0.1';"
