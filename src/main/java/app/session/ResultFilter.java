/*
 * Decides whether a lookup path matches the given client infos.
 */
package app.session;

import java.util.List;

public interface ResultFilter {

    boolean matches(List<String> lookupPath, List<ClientInfo> targetClientInfo);
}
