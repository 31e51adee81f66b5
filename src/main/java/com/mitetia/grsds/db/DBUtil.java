/*
 * Hands out new JDBC connections to a local file database and runs the init script at most once
 * per URL per process; callers own and close the connections.
 */
package com.mitetia.grsds.db;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import com.mitetia.grsds.common.PropertiesConfigManager;

/**
 * 本地数据库（H2 文件库）连接。库文件路径取配置项 dbPath（默认 data/grsds）；
 * 本次运行第一次连接某个库时执行 classpath 下的 db/grsds.sql，建表并写入代码表数据。
 */
public class DBUtil {

	/** 建表及代码表数据脚本 */
	public static final String INIT_SCRIPT = "classpath:db/grsds.sql";

	/** 本次运行已执行过初始化脚本的库 */
	private static final Set<String> initedUrls = new HashSet<String>();

	public static String getUrl() {
		String dbPath = PropertiesConfigManager.getProperty("dbPath", "data/grsds");
		// 库在本次运行结束前一直打开，不随最后一个连接关闭
		return "jdbc:h2:" + new File(dbPath).getAbsolutePath() + ";DB_CLOSE_DELAY=-1";
	}

	public static Connection getConnection() throws SQLException {
		String url = getUrl();
		Connection conn = DriverManager.getConnection(url, "sa", "");
		// The lock keeps two threads from both running the script for one URL; if the script
		// throws, the URL stays unmarked and the next call runs it again.
		synchronized (initedUrls) {
			if (!initedUrls.contains(url)) {
				Statement st = conn.createStatement();
				try {
					// The set lives only in memory, so each new run executes the script again on
					// the existing file, and the script must succeed when its tables already
					// exist.
					st.execute("RUNSCRIPT FROM '" + INIT_SCRIPT + "' CHARSET 'UTF-8'");
				} finally {
					st.close();
				}
				initedUrls.add(url);
			}
		}
		return conn;
	}
}
