/*
 * Checked exception whose message calcGrsds copies into jsjg when a step fails.
 */
package com.mitetia.grsds.modules.gsjs.exception;

/**
 * 计税业务异常：计税不能完成时抛出，消息作为计税结果显示
 */
public class TaxBaseBizException extends Exception {

	private static final long serialVersionUID = 1L;

	public TaxBaseBizException(String message) {
		super(message);
	}
}
