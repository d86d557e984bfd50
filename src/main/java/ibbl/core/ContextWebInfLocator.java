package ibbl.core;

import ibbl.core.util.CommonUtil;

/**
 * Locates the application's class-path root, WEB-INF/classes/ of the deployed web application,
 * where the action-map files and the rest of the configuration lie.
 */
public class ContextWebInfLocator {

    /**
     * @return the class-path root directory, ending in '/'
     */
    public static String getConfigRoot() {
        return CommonUtil.getFilePath("/", ContextWebInfLocator.class);
    }
}
