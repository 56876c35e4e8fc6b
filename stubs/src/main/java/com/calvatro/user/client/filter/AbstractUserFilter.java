/*
 * Stand-in for the shared part of the user centre's client filters, which no registry serves.
 * It skips the paths of its "excludeURL" init parameter, names itself in the X-User-Filter
 * response header, then runs the filter's check; it holds no user, domain or permission data.
 */
package com.calvatro.user.client.filter;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.AntPathMatcher;

public abstract class AbstractUserFilter implements Filter {

    private final AntPathMatcher pathMatcher = new AntPathMatcher();

    private final List<String> excludeUrls = new ArrayList<>();

    @Override
    public void init(FilterConfig filterConfig) {
        for (String url : filterConfig.getInitParameter("excludeURL").split(",")) {
            if (!url.isEmpty()) {
                excludeUrls.add(url);
            }
        }
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        String path = httpRequest.getRequestURI().substring(httpRequest.getContextPath().length());
        for (String url : excludeUrls) {
            if (pathMatcher.match(url, path)) {
                chain.doFilter(request, response);
                return;
            }
        }
        httpResponse.addHeader("X-User-Filter", getClass().getSimpleName());
        if (check(httpRequest, httpResponse)) {
            chain.doFilter(request, response);
        }
    }

    /**
     * Answers the request itself and returns false where it may go no further.
     */
    protected boolean check(HttpServletRequest request, HttpServletResponse response) {
        return true;
    }
}
