/*
 * Holds the ouser.filter.config settings that Spring Boot binds from configuration: one
 * exclude-URL string and one URL-pattern string for each of the login, function and domain
 * filters. Unset values stay null here. FilterConfigService replaces blank ones with defaults
 * before FilterAutoConfig reads them.
 */
package com.calvatro.user.filter.autoconfig;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "ouser.filter.config")
public class FilterConfigProperties {

    /**
     * Reaches the exclude lists of the function, login and openApi registrations through
     * FilterConfigService.
     */
    private String loginFilterExcludeUrl;

    /**
     * Used only in the function filter's exclude list.
     */
    private String functionFilterExcludeUrl;

    /**
     * Appears in the exclude value of all four registrations.
     */
    private String domainFilterExcludeUrl;

    /**
     * Also used as the openApi filter's pattern, since that registration has no pattern property
     * of its own.
     */
    private String domainFilterPatterns;

    public String getDomainFilterPatterns() {
        return domainFilterPatterns;
    }

    public void setDomainFilterPatterns(String domainFilterPatterns) {
        this.domainFilterPatterns = domainFilterPatterns;
    }

    public String getFunctionFilterPatterns() {
        return functionFilterPatterns;
    }

    public void setFunctionFilterPatterns(String functionFilterPatterns) {
        this.functionFilterPatterns = functionFilterPatterns;
    }

    public String getLoginFilterPatterns() {
        return loginFilterPatterns;
    }

    public void setLoginFilterPatterns(String loginFilterPatterns) {
        this.loginFilterPatterns = loginFilterPatterns;
    }

    /**
     * Declared after its accessors; binding goes through the setters, so field position does not
     * matter.
     */
    private String functionFilterPatterns;

    private String loginFilterPatterns;

    public String getLoginFilterExcludeUrl() {
        return loginFilterExcludeUrl;
    }

    public void setLoginFilterExcludeUrl(String loginFilterExcludeUrl) {
        this.loginFilterExcludeUrl = loginFilterExcludeUrl;
    }

    public String getFunctionFilterExcludeUrl() {
        return functionFilterExcludeUrl;
    }

    public void setFunctionFilterExcludeUrl(String functionFilterExcludeUrl) {
        this.functionFilterExcludeUrl = functionFilterExcludeUrl;
    }

    public String getDomainFilterExcludeUrl() {
        return domainFilterExcludeUrl;
    }

    public void setDomainFilterExcludeUrl(String domainFilterExcludeUrl) {
        this.domainFilterExcludeUrl = domainFilterExcludeUrl;
    }
}
