/*
 * Reads code tables, and reads and writes detail rows, in the local database. Detail rows map to
 * GSmxjsVO by reflection: the property list built once at class load names the columns for both
 * the query and the insert, so a new read-write property on GSmxjsVO needs a same-named column.
 * Every method catches its exceptions, logs them and returns what it has, so callers never see a
 * failure directly.
 */
package com.mitetia.grsds.db.dao.gsjs;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import com.mitetia.grsds.db.DBUtil;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 个税计算用到的本地库查询：代码表和申报明细记录
 */
public class GsjsDAO {

	private static final Logger logger = Logger.getLogger(GsjsDAO.class);

	/** 申报明细表的列：GSmxjsVO 的每个可读写属性一列，列名为属性名的大写 */
	private static final List<PropertyDescriptor> mxjlProps = new ArrayList<PropertyDescriptor>();

	static {
		try {
			// Stopping at Object leaves out getClass; properties lacking a getter or a setter are
			// skipped.
			BeanInfo info = Introspector.getBeanInfo(GSmxjsVO.class, Object.class);
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
					mxjlProps.add(pd);
				}
			}
		} catch (IntrospectionException e) {
			// A failure here makes every later use of this class throw.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * 查询征收品目、所得项目、所得子目代码表，按排序号排列
	 */
	public static List<GrsdsZsxmpmzmDm> queryGrsdsZsxmpmzmDm() {
		List<GrsdsZsxmpmzmDm> list = new ArrayList<GrsdsZsxmpmzmDm>();
		String sql = "SELECT ZSPMDM, SDXMDM, SDXMMC, SDXMZMDM, SDXMZMMC, XYBZ FROM GRSDS_ZSXMPMZM_DM ORDER BY PXH";
		try (Connection conn = DBUtil.getConnection();
				PreparedStatement ps = conn.prepareStatement(sql);
				ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				GrsdsZsxmpmzmDm dm = new GrsdsZsxmpmzmDm();
				dm.setZspmdm(rs.getString("ZSPMDM"));
				dm.setSdxmdm(rs.getString("SDXMDM"));
				dm.setSdxmmc(rs.getString("SDXMMC"));
				dm.setSdxmzmdm(rs.getString("SDXMZMDM"));
				dm.setSdxmzmmc(rs.getString("SDXMZMMC"));
				dm.setXybz(rs.getString("XYBZ"));
				list.add(dm);
			}
		} catch (Exception e) {
			logger.error("查询所得项目代码表出错", e);
		}
		return list;
	}

	/**
	 * 查询一类通用代码（证件类型 SFZJLX、国籍 GJDQ、职务 ZW、在华居住情况 ZHJZQK、税款负担方式 SKFDFS、
	 * 是否税收协定国 SFSSXDG、境内是否有固定居所 JNSFYJS），按排序号排列
	 */
	public static List<TyDmb> queryTyDmb(String dmlx) {
		List<TyDmb> list = new ArrayList<TyDmb>();
		String sql = "SELECT DM, MC, SYFW FROM GRSDS_TY_DMB WHERE DMLX = ? ORDER BY PXH";
		try (Connection conn = DBUtil.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setString(1, dmlx);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					TyDmb dm = new TyDmb(rs.getString("DM"), rs.getString("MC"));
					dm.setSyfw(rs.getString("SYFW"));
					list.add(dm);
				}
			}
		} catch (Exception e) {
			logger.error("查询代码表出错：" + dmlx, e);
		}
		return list;
	}

	/**
	 * 按主管申报序号和申报状态查询申报明细记录（条件为空的不作限制），按保存顺序排列
	 */
	public static List<GSmxjsVO> queryMxjl_All(GSmxjsVO vo) {
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
		// "1 = 1" lets each filter be appended with AND. E.g. zgsbxh "A" with an empty sbzt gives
		// "... WHERE 1 = 1 AND ZGSBXH = ? ORDER BY MXJLXH" with one parameter, and both empty
		// returns all rows. vo must not be null.
		StringBuilder sql = new StringBuilder("SELECT * FROM NF_SBZ_GSSB_MXJL WHERE 1 = 1");
		List<String> params = new ArrayList<String>();
		if (StringUtils.isNotEmpty(vo.getZgsbxh())) {
			sql.append(" AND ZGSBXH = ?");
			params.add(vo.getZgsbxh());
		}
		if (StringUtils.isNotEmpty(vo.getSbzt())) {
			sql.append(" AND SBZT = ?");
			params.add(vo.getSbzt());
		}
		sql.append(" ORDER BY MXJLXH");
		try (Connection conn = DBUtil.getConnection(); PreparedStatement ps = conn.prepareStatement(sql.toString())) {
			for (int i = 0; i < params.size(); i++) {
				ps.setString(i + 1, params.get(i));
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					GSmxjsVO mx = new GSmxjsVO();
					for (PropertyDescriptor pd : mxjlProps) {
						// A property with no matching column makes getObject throw, which ends the
						// scan; rows read before it are still returned.
						Object value = rs.getObject(pd.getName().toUpperCase());
						Class<?> type = pd.getPropertyType();
						// Passing null to a primitive setter would make invoke throw.
						if (value == null && type.isPrimitive()) {
							continue; // 数值列为空时保留默认值 0
						}
						// Drivers may return BigDecimal or other Number types, and reflection will
						// not narrow them, so the value is converted to the exact primitive; e.g.
						// DECIMAL 12.50 becomes 12.5 for a double property. Other types pass
						// through unchanged.
						if (value instanceof Number) {
							Number n = (Number) value;
							if (type == double.class) {
								value = n.doubleValue();
							} else if (type == int.class) {
								value = n.intValue();
							} else if (type == long.class) {
								value = n.longValue();
							}
						}
						pd.getWriteMethod().invoke(mx, value);
					}
					list.add(mx);
				}
			}
		} catch (Exception e) {
			logger.error("查询申报明细记录出错", e);
		}
		return list;
	}

	/**
	 * 保存申报明细记录，返回保存的条数
	 */
	public static int insertNfSbzGssbMxjl(List<GSmxjsVO> list) {
		if (list == null || list.isEmpty()) {
			return 0;
		}
		// Column names and placeholders come from the same list, in the same order as the values
		// below; e.g. properties a and b give "(A, B) VALUES (?, ?)".
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (PropertyDescriptor pd : mxjlProps) {
			if (cols.length() > 0) {
				cols.append(", ");
				marks.append(", ");
			}
			cols.append(pd.getName().toUpperCase());
			marks.append("?");
		}
		String sql = "INSERT INTO NF_SBZ_GSSB_MXJL (" + cols + ") VALUES (" + marks + ")";
		try (Connection conn = DBUtil.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (GSmxjsVO vo : list) {
				for (int i = 0; i < mxjlProps.size(); i++) {
					ps.setObject(i + 1, mxjlProps.get(i).getReadMethod().invoke(vo));
				}
				ps.addBatch();
			}
			ps.executeBatch();
			// Returns the input size, not the counts from executeBatch; any exception yields 0.
			return list.size();
		} catch (Exception e) {
			logger.error("保存申报明细记录出错", e);
			return 0;
		}
	}
}
