package com.calvatro.user.filter.autoconfig;

import com.alibaba.fastjson.JSON;
import com.calvatro.user.client.filter.DomainFilter;
import com.calvatro.user.client.filter.FunctionFilter;
import com.calvatro.user.client.filter.LoginFilter;
import com.calvatro.user.client.filter.OpenApiFilter;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(FilterConfigProperties.class)
@ConditionalOnClass(FilterConfigService.class)
public class FilterAutoConfig {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Built once from the bound properties. Every filter bean below takes it as a parameter, so
     * Spring creates it before them.
     */
    @Bean
    public FilterConfigService filterConfigService(FilterConfigProperties filterConfigProperties){
        return new FilterConfigService(filterConfigProperties);
    }

    /**
     * A missing functionFilter property counts as a match, so this bean exists unless the property
     * is set to some value other than "enabled".
     */
    @Bean
    @ConditionalOnProperty(prefix = "ouser.filter.config",value = "functionFilter",havingValue = "enabled",matchIfMissing = true)
    public FilterRegistrationBean<FunctionFilter> functionFilter(FilterConfigService filterConfigService){
        FilterRegistrationBean<FunctionFilter> registrationBean = new FilterRegistrationBean<>();
        // Blank lists come back as "", so separators remain. With function unset, login "/a" and
        // domain "/b", the value is ",/a,/b"; with all three unset it is ",,".
        String value = filterConfigService.getFunctionFilterExcludeUrl() + "," + filterConfigService.getLoginFilterExcludeUrl() + "," + filterConfigService.getDomainFilterExcludeUrl();
        registrationBean.addInitParameter("excludeURL",value);
        registrationBean.setFilter(new FunctionFilter());
        // Wrapped as a one-element list, so the whole configured string, commas included, becomes
        // a single URL pattern rather than several.
        List<String> urlPatterns = Collections.singletonList(filterConfigService.getFunctionFilterPatterns());
        logger.debug("functionFilter bean not exist,start auto register");
        logger.debug("functionFilter excludeURL:{}",value);
        logger.debug("functionFilter patterns:{}", JSON.toJSONString(urlPatterns));
        registrationBean.setUrlPatterns(urlPatterns);
        // Highest order of the four, so this filter runs last among these registrations.
        registrationBean.setOrder(3);
        return registrationBean;
    }

    @Bean
    @ConditionalOnProperty(prefix = "ouser.filter.config",value = "loginFilter",havingValue = "enabled",matchIfMissing = true)
    public FilterRegistrationBean<LoginFilter> loginFilter(FilterConfigService filterConfigService){
        FilterRegistrationBean<LoginFilter> registrationBean = new FilterRegistrationBean<>();
        // Only the login and domain excludes. A blank login value with domain "/b" gives ",/b".
        String value = filterConfigService.getLoginFilterExcludeUrl() + "," + filterConfigService.getDomainFilterExcludeUrl();
        registrationBean.addInitParameter("excludeURL", value);
        registrationBean.setFilter(new LoginFilter());
        List<String> urlPatterns = Collections.singletonList(filterConfigService.getLoginFilterPatterns());
        registrationBean.setUrlPatterns(urlPatterns);
        logger.debug("loginFilter bean not exist,start auto register");
        logger.debug("loginFilter excludeURL:{}",value);
        logger.debug("loginFilter patterns:{}",JSON.toJSONString(urlPatterns));
        // Runs after domain (0) and openApi (1), and before function (3).
        registrationBean.setOrder(2);
        return registrationBean;
    }

    @Bean
    @ConditionalOnProperty(prefix = "ouser.filter.config",value = "openApiFilter",havingValue = "enabled",matchIfMissing = true)
    public FilterRegistrationBean<OpenApiFilter> openApiFilter(FilterConfigService filterConfigService){
        FilterRegistrationBean<OpenApiFilter> registrationBean = new FilterRegistrationBean<>();
        // Identical exclude value to the login filter's.
        String value  = filterConfigService.getLoginFilterExcludeUrl() + "," + filterConfigService.getDomainFilterExcludeUrl();
        registrationBean.addInitParameter("excludeURL", value);
        registrationBean.setFilter(new OpenApiFilter());
        // Mapped with the domain pattern, so this filter and the domain filter cover the same
        // paths.
        List<String> urlPatterns = Collections.singletonList(filterConfigService.getDomainFilterPatterns());
        registrationBean.setUrlPatterns(urlPatterns);
        logger.debug("openApiFilter bean not exist,start auto register");
        registrationBean.setOrder(1);
        return registrationBean;
    }

    @Bean
    @ConditionalOnProperty(prefix = "ouser.filter.config",value = "domainFilter",havingValue = "enabled",matchIfMissing = true)
    public FilterRegistrationBean<DomainFilter> domainFilter(FilterConfigService filterConfigService){
        FilterRegistrationBean<DomainFilter> registrationBean = new FilterRegistrationBean<>();
        // Only the domain list. When it is blank, the init parameter is the empty string.
        String value = filterConfigService.getDomainFilterExcludeUrl();
        registrationBean.addInitParameter("excludeURL", value);
        registrationBean.setFilter(new DomainFilter());
        List<String> urlPatterns = Collections.singletonList(filterConfigService.getDomainFilterPatterns());
        registrationBean.setUrlPatterns(urlPatterns);
        logger.debug("domainFilter bean not exist,start auto register");
        logger.debug("domainFilter excludeURL:{}",value);
        logger.debug("domainFilter patterns:{}",JSON.toJSONString(urlPatterns));
        // Order 0 places this filter first among these registrations.
        registrationBean.setOrder(0);
        return registrationBean;
    }
}
