package com.zenrivio.heartbleed;

import retrofit.RequestInterceptor;

/**
 * Retrofit request interceptor bound to one scanner. It adds no headers or parameters.
 */
final class ScannerRequestInterceptor implements RequestInterceptor {
	
	final BowserScanner scanner;
	
	ScannerRequestInterceptor(BowserScanner scanner){
		this.scanner = scanner;
	}
	@Override
	public final void intercept(RequestInterceptor.RequestFacade request) {
		// Requests are sent unchanged.
	}	
}
