// Replacement for AgentWeb (not served): decides on a page's permission request; true intercepts (denies) it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
