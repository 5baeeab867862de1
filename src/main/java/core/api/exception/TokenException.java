/*
 * Unchecked exception that keeps only a message, with no cause or code.
 */
package core.api.exception;

/**
 * 接口返回的Token错误，由网络层抛给 ObserverAdapter 分发
 */
public class TokenException extends RuntimeException {

    public TokenException(String message) {
        super(message);
    }
}
