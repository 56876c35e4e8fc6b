/*
 * Stand-in for the user centre's login filter, which no registry serves: a request without a
 * non-blank "ut" header is answered 401. The token itself is not checked with a sign-in service.
 */
package com.calvatro.user.client.filter;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class LoginFilter extends AbstractUserFilter {

    @Override
    protected boolean check(HttpServletRequest request, HttpServletResponse response) {
        if (StringUtils.isBlank(request.getHeader("ut"))) {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return false;
        }
        return true;
    }
}
