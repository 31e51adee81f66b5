package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;

/**
 * 年金计算抽象类
 */
public abstract class GSybGnGzxjNjDykce extends GSybAbstractClass {

}
