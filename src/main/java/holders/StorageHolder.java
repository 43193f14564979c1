package holders;

import com.evsario.data.db.dao.ClientConfigStore;

/**
 * Gives the application component's client config store.
 */
public interface StorageHolder {
    ClientConfigStore configDao();
}
