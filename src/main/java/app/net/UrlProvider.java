package app.net;

/**
 * Gives a request the address its batch is posted to; each request class has its own provider.
 */
public abstract class UrlProvider {

    public abstract String getUrl();
}
