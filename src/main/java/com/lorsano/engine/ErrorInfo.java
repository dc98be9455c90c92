package com.lorsano.engine;

/**
 * 错误信息
 */
public class ErrorInfo {
	/**
	 * 错误号
	 */
	public int code;
	/**
	 * 错误类型,参考ErrorType
	 */
	public ErrorType type;
	/**
	 * 错误细节描述
	 */
	public String detail;
	/**
	 * 错误起因
	 */
	public Throwable cause;
	/**
	 * 状态
	 */
	public int status;

	public enum ErrorType {
		Network, Device, Unknown_word, Server
	}

	/**
	 * Leaves type null and code 0.
	 */
	public ErrorInfo() {
	}

	/**
	 * 构造函数
	 *
	 * @param type  错误类型
	 * @param code  错误号
	 * @param cause 错误起因
	 */
	public ErrorInfo(ErrorType type, int code, Throwable cause) {
		this.type = type;
		this.code = code;
		this.cause = cause;
	}

	/**
	 * 返回格式：%错误类型% %错误号% %错误起因%
	 **/
	@Override
	public String toString() {
		// With no cause this prints e.g. "Network 5 null"; status is not included.
		return String.format("%s %s %s", type, code, cause);
	}
}
