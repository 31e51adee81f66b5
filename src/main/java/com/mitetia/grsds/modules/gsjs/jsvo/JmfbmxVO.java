package com.mitetia.grsds.modules.gsjs.jsvo;

/**
 * 减免分表明细VO
 * 
 *
 */
public class JmfbmxVO {
	
    /**
     * Amounts below are held as double, so decimal sums are not exact: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private long id;
    //序号
    private long xh;
    //汇总序号
    private long hzxh;
    //姓名
    private String xm;
    //证件类型代码
    private String zjlxDm;
    //证件类型名称
    private String zjlx;
    //证件号码
    private String zjhm;
    //减免事项代码
    private String jmsxDm;
    //减免事项名称
    private String jmsx;
    //减免性质代码
    private String jmxzDm;
    //减免性质名称
    private String jmxzmc;
    //减免税额
    private double jmse;
    //所得类型代码
    private String sdlxDm;
    //所得类型
    private String sdlx;
    private String xdgjjdqDm;
    private String xdgjjdq;
    private String ssxdmcjtkDm;
    private String ssxdmcjtk;
    private String bgry;//变更人员
    private String jylsh;//交易流水号
    private String djxh;//登记序号
    private String jsjg; //计算结果： 1 计算过，2 计算没过，invalid 无效 ,undefined
    private String jsbj;//计算标记： 1计算过，二没有计算过， 二做过更改
    private String zgsbxh;//主管税务所(科，分局)编号
    private String sbzt;//状态，1，打印2 作废 3 申报 4网上申报
  	private String nsrsbh;//纳税人识别号
    private String sdqqStr;//所得期起string
    private String sdqzStr;//所得期止string
  	private String sysbm;//所属部门/税源编码
  	
  	private double ndbf;//年度已减免税额
  	private double ydbf;//月度已减免税额
  	private double bqkcje;//本期可抵减税额
  	
  	//生效日期
  	private String bdsxrq;
  	
    
    // Constructors
	/** default constructor */
	public JmfbmxVO() {
	}

    // Property accessors
    
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getXh() {
		return xh;
	}

	public void setXh(long xh) {
		this.xh = xh;
	}

	/**
	 * @return the hzxh
	 */
	public long getHzxh() {
		return hzxh;
	}


	/**
	 * @param hzxh the hzxh to set
	 */
	public void setHzxh(long hzxh) {
		this.hzxh = hzxh;
	}

	/**
	 * Parsed with Integer.parseInt although the field is long, so the text must fit the int range.
	 * For example, "3000000000" throws NumberFormatException. Null or non-numeric text throws as
	 * well, and the field is left unchanged.
	 */
	public void setXh(String xh) {
		this.xh = Integer.parseInt(xh);
	}
	
	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	
	public String getJmsx() {
		return jmsx;
	}

	public void setJmsx(String jmsx) {
		this.jmsx = jmsx;
	}
	
	public String getJmxzmc() {
		return jmxzmc;
	}

	public void setJmxzmc(String jmxzmc) {
		this.jmxzmc = jmxzmc;
	}
	
	public double getJmse() {
		return jmse;
	}

	public void setJmse(double jmse) {
		this.jmse = jmse;
	}
	
	/**
	 * Double.parseDouble trims surrounding blanks, so " 12.50 " gives 12.5. Null throws
	 * NullPointerException, and empty or non-numeric text throws NumberFormatException. On a throw
	 * the previous amount stays.
	 */
	public void setJmse(String jmse) {
		this.jmse = Double.parseDouble(jmse);
	}
	
	public String getSdlx() {
		return sdlx;
	}

	public void setSdlx(String sdlx) {
		this.sdlx = sdlx;
	}
		
	public String getXdgjjdq() {
		return xdgjjdq;
	}

	public void setXdgjjdq(String xdgjjdq) {
		this.xdgjjdq = xdgjjdq;
	}
	
	public String getSsxdmcjtk() {
		return ssxdmcjtk;
	}

	public void setSsxdmcjtk(String ssxdmcjtk) {
		this.ssxdmcjtk = ssxdmcjtk;
	}

	public String getZjlxDm() {
		return zjlxDm;
	}

	public void setZjlxDm(String zjlxDm) {
		this.zjlxDm = zjlxDm;
	}

	public String getJmsxDm() {
		return jmsxDm;
	}

	public void setJmsxDm(String jmsxDm) {
		this.jmsxDm = jmsxDm;
	}

	public String getJmxzDm() {
		return jmxzDm;
	}

	public void setJmxzDm(String jmxzDm) {
		this.jmxzDm = jmxzDm;
	}

	public String getSdlxDm() {
		return sdlxDm;
	}

	public void setSdlxDm(String sdlxDm) {
		this.sdlxDm = sdlxDm;
	}

	public String getXdgjjdqDm() {
		return xdgjjdqDm;
	}

	public void setXdgjjdqDm(String xdgjjdqDm) {
		this.xdgjjdqDm = xdgjjdqDm;
	}

	public String getSsxdmcjtkDm() {
		return ssxdmcjtkDm;
	}

	public void setSsxdmcjtkDm(String ssxdmcjtkDm) {
		this.ssxdmcjtkDm = ssxdmcjtkDm;
	}

	public String getBgry() {
		return bgry;
	}

	public void setBgry(String bgry) {
		this.bgry = bgry;
	}

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getJsjg() {
		return jsjg;
	}

	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}

	public String getJsbj() {
		return jsbj;
	}

	public void setJsbj(String jsbj) {
		this.jsbj = jsbj;
	}

	/**
	 * @return the zgsbxh
	 */
	public String getZgsbxh() {
		return zgsbxh;
	}

	/**
	 * @param zgsbxh the zgsbxh to set
	 */
	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
	}

	/**
	 * @return the sbzt
	 */
	public String getSbzt() {
		return sbzt;
	}

	/**
	 * @param sbzt the sbzt to set
	 */
	public void setSbzt(String sbzt) {
		this.sbzt = sbzt;
	}

	/**
	 * @return the nsrsbh
	 */
	public String getNsrsbh() {
		return nsrsbh;
	}

	/**
	 * @param nsrsbh the nsrsbh to set
	 */
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	/**
	 * @return the sdqqStr
	 */
	public String getSdqqStr() {
		return sdqqStr;
	}

	/**
	 * @param sdqqStr the sdqqStr to set
	 */
	public void setSdqqStr(String sdqqStr) {
		this.sdqqStr = sdqqStr;
	}

	/**
	 * @return the sdqzStr
	 */
	public String getSdqzStr() {
		return sdqzStr;
	}

	/**
	 * @param sdqzStr the sdqzStr to set
	 */
	public void setSdqzStr(String sdqzStr) {
		this.sdqzStr = sdqzStr;
	}

	/**
	 * @return the sysbm
	 */
	public String getSysbm() {
		return sysbm;
	}

	/**
	 * @param sysbm the sysbm to set
	 */
	public void setSysbm(String sysbm) {
		this.sysbm = sysbm;
	}

	/**
	 * @return the ndbf
	 */
	public double getNdbf() {
		return ndbf;
	}

	/**
	 * @param ndbf the ndbf to set
	 */
	public void setNdbf(double ndbf) {
		this.ndbf = ndbf;
	}
	
	/**
	 * Same parsing rules as setJmse(String): null, empty or non-numeric text throws, and the field
	 * keeps its old value.
	 */
	public void setNdbf(String ndbf) {
		this.ndbf = Double.parseDouble(ndbf);
	}
	
	/**
	 * @return the ydbf
	 */
	public double getYdbf() {
		return ydbf;
	}

	/**
	 * @param ydbf the ydbf to set
	 */
	public void setYdbf(double ydbf) {
		this.ydbf = ydbf;
	}
	
	/**
	 * Same parsing rules as setJmse(String): null, empty or non-numeric text throws, and the field
	 * keeps its old value.
	 */
	public void setYdbf(String ydbf) {
		this.ydbf = Double.parseDouble(ydbf);
	}
	
	/**
	 * @return the bqkcje
	 */
	public double getBqkcje() {
		return bqkcje;
	}

	/**
	 * @param bqkcje the bqkcje to set
	 */
	public void setBqkcje(double bqkcje) {
		this.bqkcje = bqkcje;
	}
	
	/**
	 * Same parsing rules as setJmse(String): null, empty or non-numeric text throws, and the field
	 * keeps its old value.
	 */
	public void setBqkcje(String bqkcje) {
		this.bqkcje = Double.parseDouble(bqkcje);
	}
	public String getBdsxrq() {
		return bdsxrq;
	}

	public void setBdsxrq(String bdsxrq) {
		this.bdsxrq = bdsxrq;
	}

	
}
