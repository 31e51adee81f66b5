package com.mitetia.grsds.modules.gsjs.jsgs;

/**
 * 上市及挂牌公司股息红利所得-短期持股（一个月以内）：全额计入应纳税所得额，税率20%
 */
public class GSybGnLxsdGxhlDqcgZfsk extends GSybGnLxsdGxhlfdslZfsk {

}
