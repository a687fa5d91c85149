package app.dao;

/** Representa uma falha no acesso de dados. */
public class DaoException extends Throwable {
    /**
     * Extends Throwable directly, so catch (Exception) blocks do not catch it.
     */
    public DaoException(Throwable cause) {
        super(cause);
    }
}
