package com.mitetia.grsds.modules.gsjs.jsgs;

/**
 * 股息、红利所得（限定税率）的计算：与利息所得（限定税率）相同，计税金额为 srze - kcfy6，税率取录入值
 */
public class GSybGnLxsdGxhlXzslZfsk extends GSybGnLxsdLxsdXzslZfsk {

}
