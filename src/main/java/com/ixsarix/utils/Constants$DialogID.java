package com.ixsarix.utils;
