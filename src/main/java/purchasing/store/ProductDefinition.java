/*
 * Names a product by its id and its id in one store, plus its type. The two-argument constructor
 * uses the same id for both.
 */
package purchasing.store;

public class ProductDefinition
{
    public String id;
    public String storeSpecificId;
    public ProductType type;

    public ProductDefinition(String id, ProductType type)
    {
        this(id, id, type);
    }

    public ProductDefinition(String id, String storeSpecificId, ProductType type)
    {
        this.id = id;
        this.storeSpecificId = storeSpecificId;
        this.type = type;
    }
}
