package com.mitetia.grsds.modules.gsjs.jsgs;

/**
 * 利息所得（法定税率）的计算：与股息红利所得（法定税率）相同，计税金额为 srze - kcfy6，税率20%
 */
public class GSybGnLxsdLxsdfdslZfsk extends GSybGnLxsdGxhlfdslZfsk {

}
