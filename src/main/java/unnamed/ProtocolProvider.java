/*
 * Contract for objects that report an OkHttp Protocol.
 */
package unnamed;

import okhttp3.Protocol;

public interface ProtocolProvider {

    Protocol protocol();

}
