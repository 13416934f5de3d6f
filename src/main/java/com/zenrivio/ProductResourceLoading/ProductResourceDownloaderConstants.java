package com.zenrivio.ProductResourceLoading;

/**
 * Keys of the product-resource download request.
 */
final class ProductResourceDownloaderConstants {
    static final String branding_id = "branding_id";
    static final String client_version = "client_version";
    static final String platform = "platform";
    static final String product_name = "product_name";
    static final String locale = "locale";

    private ProductResourceDownloaderConstants() {
    }
}
