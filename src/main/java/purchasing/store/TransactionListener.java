/*
 * Receives store outcomes: a completed Transaction, a failure given as product id, reason and
 * message strings, a batch of ProductDescriptions, or an InitializationError.
 */
package purchasing.store;

import com.zenbevio.udp.udpsandbox.Transaction;

import java.util.List;

public interface TransactionListener {
    void onTransactionCompleted(Transaction transaction);
    void onTransactionFailed(String productId, String reason, String message);
    void onProductDescriptionsReceived(List<ProductDescription> products);
    void onInitializationError(InitializationError error);
}
