/*
 * Subclass of DbxAgentStompClientConfiguration that sends dbxAgentWsClient and setBeanFactory
 * through Spring MethodInterceptor callbacks, so the container can intercept calls to the bean
 * method. Callbacks come from a thread-local array or, failing that, a static array. They must be
 * registered through CGLIB$SET_THREAD_CALLBACKS or CGLIB$SET_STATIC_CALLBACKS before an instance
 * is built, and each instance binds them once. The static initializer resolves the Method and
 * MethodProxy for each intercepted method. The CGLIB$...$N methods give those proxies a direct
 * route to the superclass bodies.
 */
package fr.solmedex.agent.stomp.client.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.solmedex.agent.stomp.client.stomp.DbxAgentStompClient;
import fr.solmedex.cps.CpsFacade;
import fr.solmedex.vitale.VitaleFacade;

import java.lang.reflect.Method;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.cglib.core.ReflectUtils;
import org.springframework.cglib.core.Signature;
import org.springframework.cglib.proxy.Callback;
import org.springframework.cglib.proxy.MethodInterceptor;
import org.springframework.cglib.proxy.MethodProxy;
import org.springframework.cglib.proxy.NoOp;
import org.springframework.context.annotation.ConfigurationClassEnhancer$EnhancedConfiguration;
import org.springframework.scheduling.TaskScheduler;

public class DbxAgentStompClientConfiguration$$SpringCGLIB$$0 extends DbxAgentStompClientConfiguration implements ConfigurationClassEnhancer$EnhancedConfiguration {
  /**
   * Set on the first attempt to bind, even when no callbacks are found, so an instance never
   * retries binding.
   */
  private boolean CGLIB$BOUND;

  public static Object CGLIB$FACTORY_DATA;

  /**
   * Checked first when binding; only when it holds nothing does the static array apply.
   */
  private static ThreadLocal CGLIB$THREAD_CALLBACKS;

  private static Callback[] CGLIB$STATIC_CALLBACKS;

  /**
   * Filled from positions 0, 1 and 2 of the callback array. Position 0 serves dbxAgentWsClient and
   * position 1 serves setBeanFactory.
   */
  private MethodInterceptor CGLIB$CALLBACK_0;

  private MethodInterceptor CGLIB$CALLBACK_1;

  private NoOp CGLIB$CALLBACK_2;

  private static Object CGLIB$CALLBACK_FILTER;

  private static Method CGLIB$dbxAgentWsClient$0$Method;

  private static MethodProxy CGLIB$dbxAgentWsClient$0$Proxy;

  private static Object[] CGLIB$emptyArgs;

  private static Method CGLIB$setBeanFactory$5$Method;

  private static MethodProxy CGLIB$setBeanFactory$5$Proxy;

  public BeanFactory $$beanFactory;

  static void CGLIB$STATICHOOK12() {
  }

  /**
   * Calls the superclass body with no interception. Its name is given to the MethodProxy in the
   * static block, so an interceptor can reach the original method without re-entering the
   * override.
   */
  final DbxAgentStompClient CGLIB$dbxAgentWsClient$0(String string1, String string2, String string3, String string4, int number, String string5, CpsFacade cpsFacade, VitaleFacade vitaleFacade, TaskScheduler taskScheduler, ObjectMapper objectMapper) {
    return super.dbxAgentWsClient(string1, string2, string3, string4, number, string5, cpsFacade, vitaleFacade, taskScheduler, objectMapper);
  }

  public final DbxAgentStompClient dbxAgentWsClient(String string1, String string2, String string3, String string4, int number, String string5, CpsFacade cpsFacade, VitaleFacade vitaleFacade, TaskScheduler taskScheduler, ObjectMapper objectMapper) {
    MethodInterceptor methodInterceptor = this.CGLIB$CALLBACK_0;
    // Binding here covers a call that arrives before the constructor has bound the callbacks, such
    // as one made from the superclass constructor.
    if (methodInterceptor == null) {
      CGLIB$BIND_CALLBACKS(this);
      methodInterceptor = this.CGLIB$CALLBACK_0;
    } 
    if (methodInterceptor != null) {
      // The int argument is boxed into the array. The result is cast back, so an interceptor
      // returning another type causes a ClassCastException.
      Object object = methodInterceptor.intercept(this, CGLIB$dbxAgentWsClient$0$Method, new Object[] { string1, string2, string3, string4, number, string5, cpsFacade, vitaleFacade, taskScheduler, objectMapper }, CGLIB$dbxAgentWsClient$0$Proxy);
      return (DbxAgentStompClient)object;
    } 
    // Used when no callbacks were registered at all.
    return super.dbxAgentWsClient(string1, string2, string3, string4, number, string5, cpsFacade, vitaleFacade, taskScheduler, objectMapper);
  }

  final void CGLIB$setBeanFactory$5(BeanFactory beanFactory) throws BeansException {
    super.setBeanFactory(beanFactory);
  }

  public final void setBeanFactory(BeanFactory beanFactory) throws BeansException {
    MethodInterceptor methodInterceptor = this.CGLIB$CALLBACK_1;
    if (methodInterceptor == null) {
      CGLIB$BIND_CALLBACKS(this);
      methodInterceptor = this.CGLIB$CALLBACK_1;
    } 
    if (methodInterceptor != null) {
      // The interceptor's return value is ignored because the method is void.
      methodInterceptor.intercept(this, CGLIB$setBeanFactory$5$Method, new Object[] { beanFactory }, CGLIB$setBeanFactory$5$Proxy);
      return;
    } 
    super.setBeanFactory(beanFactory);
  }

  /**
   * Returns null for any signature other than the two intercepted methods.
   */
  public static MethodProxy CGLIB$findMethodProxy(Signature signature) {
    String descriptor = signature.toString();
    switch (descriptor.hashCode()) {
      case -1470607986:
        if (descriptor.equals("dbxAgentWsClient(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Lfr/solmedex/cps/CpsFacade;Lfr/solmedex/vitale/VitaleFacade;Lorg/springframework/scheduling/TaskScheduler;Lcom/fasterxml/jackson/databind/ObjectMapper;)Lfr/solmedex/agent/stomp/client/stomp/DbxAgentStompClient;"))
          return CGLIB$dbxAgentWsClient$0$Proxy; 
        break;
      case 2095635076:
        if (descriptor.equals("setBeanFactory(Lorg/springframework/beans/factory/BeanFactory;)V"))
          return CGLIB$setBeanFactory$5$Proxy; 
        break;
      default:
        break;
    } 
    return null;
  }

  public DbxAgentStompClientConfiguration$$SpringCGLIB$$0() {
    // Binding happens here, so the callbacks must already be registered when the constructor runs.
    CGLIB$BIND_CALLBACKS(this);
  }

  public static void CGLIB$SET_THREAD_CALLBACKS(Callback[] callbacks) {
    // Affects only instances created on the calling thread, and only while the value stays set.
    CGLIB$THREAD_CALLBACKS.set(callbacks);
  }

  public static void CGLIB$SET_STATIC_CALLBACKS(Callback[] callbacks) {
    CGLIB$STATIC_CALLBACKS = callbacks;
  }

  private static final void CGLIB$BIND_CALLBACKS(Object target) {
    DbxAgentStompClientConfiguration$$SpringCGLIB$$0 proxy = (DbxAgentStompClientConfiguration$$SpringCGLIB$$0)target;
    // After the first call, later calls do nothing even if callbacks have been registered since.
    if (!proxy.CGLIB$BOUND) {
      proxy.CGLIB$BOUND = true;
      Object object = CGLIB$THREAD_CALLBACKS.get();
      if (object == null) {
        object = CGLIB$STATIC_CALLBACKS;
        if (object == null)
          return; 
      } 
      Callback[] callbacks = (Callback[])object;
      // The array needs at least three entries of these types, or the indexing or casts throw.
      proxy.CGLIB$CALLBACK_2 = (NoOp)callbacks[2];
      proxy.CGLIB$CALLBACK_1 = (MethodInterceptor)callbacks[1];
      proxy.CGLIB$CALLBACK_0 = (MethodInterceptor)callbacks[0];
    } 
  }

  static {
    // STATICHOOK12 is empty, so all static setup happens in STATICHOOK11. That setup must finish
    // before construction, because the constructor reads CGLIB$THREAD_CALLBACKS.
    CGLIB$STATICHOOK12();
    CGLIB$STATICHOOK11();
  }

  static void CGLIB$STATICHOOK11() {
    try {
      CGLIB$THREAD_CALLBACKS = new ThreadLocal();
      CGLIB$emptyArgs = new Object[0];
      Class<?> proxyClass = Class.forName("fr.solmedex.agent.stomp.client.configuration.DbxAgentStompClientConfiguration$$SpringCGLIB$$0");
      Class<?> beanFactoryAwareClass = Class.forName("org.springframework.beans.factory.BeanFactoryAware");
      // setBeanFactory is looked up on BeanFactoryAware, where it is declared, and
      // dbxAgentWsClient on the superclass. The [0] takes the first method that matches.
      CGLIB$setBeanFactory$5$Method = ReflectUtils.findMethods(new String[] { "setBeanFactory", "(Lorg/springframework/beans/factory/BeanFactory;)V" }, beanFactoryAwareClass.getDeclaredMethods())[0];
      CGLIB$setBeanFactory$5$Proxy = MethodProxy.create(beanFactoryAwareClass, proxyClass, "(Lorg/springframework/beans/factory/BeanFactory;)V", "setBeanFactory", "CGLIB$setBeanFactory$5");
      Class<?> configurationClass = Class.forName("fr.solmedex.agent.stomp.client.configuration.DbxAgentStompClientConfiguration");
      CGLIB$dbxAgentWsClient$0$Method = ReflectUtils.findMethods(new String[] { "dbxAgentWsClient", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Lfr/solmedex/cps/CpsFacade;Lfr/solmedex/vitale/VitaleFacade;Lorg/springframework/scheduling/TaskScheduler;Lcom/fasterxml/jackson/databind/ObjectMapper;)Lfr/solmedex/agent/stomp/client/stomp/DbxAgentStompClient;" }, configurationClass.getDeclaredMethods())[0];
      CGLIB$dbxAgentWsClient$0$Proxy = MethodProxy.create(configurationClass, proxyClass, "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Lfr/solmedex/cps/CpsFacade;Lfr/solmedex/vitale/VitaleFacade;Lorg/springframework/scheduling/TaskScheduler;Lcom/fasterxml/jackson/databind/ObjectMapper;)Lfr/solmedex/agent/stomp/client/stomp/DbxAgentStompClient;", "dbxAgentWsClient", "CGLIB$dbxAgentWsClient$0");
    } catch (Throwable throwable) {
      // A missing class or method makes the class fail to initialize, rather than leaving fields
      // null.
      throw rethrow(throwable);
    } 
  }

  /**
   * Throws the given throwable unchanged; the generic cast lets a checked exception through
   * without a declaration. The RuntimeException return type exists only so that callers can write
   * throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
