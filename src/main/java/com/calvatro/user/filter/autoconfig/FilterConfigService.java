package com.calvatro.user.filter.autoconfig;

import org.apache.commons.lang3.StringUtils;

public class FilterConfigService {

    /**
     * Set once by the constructor. The getters read through it instead of caching results.
     */
    private FilterConfigProperties filterConfigProperties;

    public FilterConfigService(FilterConfigProperties filterConfigProperties){
        this.filterConfigProperties = filterConfigProperties;
    }


    public String getLoginFilterExcludeUrl() {
        return processBlank(filterConfigProperties.getLoginFilterExcludeUrl());
    }


    public String getFunctionFilterExcludeUrl() {
        return processBlank(filterConfigProperties.getFunctionFilterExcludeUrl());
    }


    public String getDomainFilterExcludeUrl() {
        return processBlank(filterConfigProperties.getDomainFilterExcludeUrl());
    }

    public String getLoginFilterPatterns(){
        return processPattern(filterConfigProperties.getLoginFilterPatterns());
    }

    public String getFunctionFilterPatterns(){
        return processPattern(filterConfigProperties.getFunctionFilterPatterns());
    }

    public String getDomainFilterPatterns(){
        return processPattern(filterConfigProperties.getDomainFilterPatterns());
    }

    /**
     * Both null and whitespace-only input such as "  " yield "". This keeps the literal text
     * "null" out of the comma-joined exclude values built in FilterAutoConfig.
     */
    private String processBlank(String str){
        if (StringUtils.isBlank(str)) {
            return  "";
        }
        return str;
    }

    // Unset patterns fall back to matching every path
    private String processPattern(String str){
        if (StringUtils.isBlank(str)) {
            return "/*";
        }
        return str;
    }
}
