/*
 * Lets callers invoke the methods of SystrayConfiguration, and create it, through integer indexes
 * rather than reflection. A caller first turns a method into an index with one of the getIndex
 * overloads, either by descriptor string or by name plus parameter types. It then passes that
 * index, with a target and arguments, to invoke. Constructors go through getIndex(Class[]) and
 * newInstance. Indexes 0 to 4 stand for systrayManager, registerTrayIcon, equals, toString and
 * hashCode, and -1 means no match.
 */
package fr.solmedex.agent.configuration;

import fr.solmedex.agent.system.DevBoxSystrayManager;

import java.lang.reflect.InvocationTargetException;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.cglib.core.Signature;
import org.springframework.cglib.reflect.FastClass;

public class SystrayConfiguration$$SpringCGLIB$$FastClass$$0 extends FastClass {
  public BeanFactory $$beanFactory;

  public SystrayConfiguration$$SpringCGLIB$$FastClass$$0(Class type) {
    super(type);
  }

  public int getIndex(Signature signature) {
    String descriptor = signature.toString();
    // The descriptor's hash only narrows the search; equals then confirms it. A string that shares
    // a hash but differs falls through to -1.
    switch (descriptor.hashCode()) {
      case 84848695:
        if (descriptor.equals("registerTrayIcon(Lfr/solmedex/agent/system/DevBoxSystrayManager;)Ljava/awt/TrayIcon;"))
          return 1;
        break;
      case 1198584475:
        if (descriptor.equals("systrayManager()Lfr/solmedex/agent/system/DevBoxSystrayManager;"))
          return 0;
        break;
      case 1826985398:
        if (descriptor.equals("equals(Ljava/lang/Object;)Z"))
          return 2;
        break;
      case 1913648695:
        if (descriptor.equals("toString()Ljava/lang/String;"))
          return 3;
        break;
      case 1984935277:
        if (descriptor.equals("hashCode()I"))
          return 4;
        break;
      default:
        break;
    }
    return -1;
  }

  /**
   * Matching goes by simple name, then parameter count, then exact parameter type name. For
   * example, equals with a single String parameter gives -1, because only java.lang.Object is
   * accepted.
   */
  public int getIndex(String name, Class[] parameterTypes) {
    switch (name.hashCode()) {
      case -1776922004:
        if (name.equals("toString")) {
          switch (parameterTypes.length) {
            case 0:
              return 3;
            default:
              break;
          }
        }
        break;
      case -1295482945:
        if (name.equals("equals")) {
          switch (parameterTypes.length) {
            case 1:
              if (parameterTypes[0].getName().equals("java.lang.Object"))
                return 2;
              break;
            default:
              break;
          }
        }
        break;
      case -1005569366:
        if (name.equals("systrayManager")) {
          switch (parameterTypes.length) {
            case 0:
              return 0;
            default:
              break;
          }
        }
        break;
      case 147696667:
        if (name.equals("hashCode")) {
          switch (parameterTypes.length) {
            case 0:
              return 4;
            default:
              break;
          }
        }
        break;
      case 1058789522:
        if (name.equals("registerTrayIcon")) {
          switch (parameterTypes.length) {
            case 1:
              if (parameterTypes[0].getName().equals("fr.solmedex.agent.system.DevBoxSystrayManager"))
                return 1;
              break;
            default:
              break;
          }
        }
        break;
      default:
        break;
    }
    return -1;
  }

  /**
   * There is only a no-argument constructor, so zero parameters give index 0 and any other count
   * gives -1.
   */
  public int getIndex(Class[] parameterTypes) {
    switch (parameterTypes.length) {
      case 0:
        return 0;
      default:
        return -1;
    }
  }

  public Object invoke(int index, Object target, Object[] args) throws InvocationTargetException {
    // This cast is outside the try block, so a target of the wrong type throws ClassCastException
    // unwrapped.
    SystrayConfiguration systrayConfiguration = (SystrayConfiguration)target;
    try {
      switch (index) {
        case 0:
          return systrayConfiguration.systrayManager();
        case 1:
          return systrayConfiguration.registerTrayIcon((DevBoxSystrayManager)args[0]);
        case 2:
          return systrayConfiguration.equals(args[0]);
        case 3:
          return systrayConfiguration.toString();
        case 4:
          // The int from hashCode and the boolean from equals are returned boxed.
          return systrayConfiguration.hashCode();
        default:
          break;
      }
    } catch (Throwable throwable) {
      throw new InvocationTargetException(throwable);
    }
    // Reached only for an index outside 0 to 4.
    throw new IllegalArgumentException("Cannot find matching method/constructor");
  }

  public Object newInstance(int index, Object[] args) throws InvocationTargetException {
    try {
      switch (index) {
        case 0:
          return new SystrayConfiguration();
        default:
          break;
      }
    } catch (Throwable throwable) {
      throw new InvocationTargetException(throwable);
    }
    // Only index 0 builds an object; any other index ends up here.
    throw new IllegalArgumentException("Cannot find matching method/constructor");
  }

  /**
   * Matches the highest index handed out by getIndex and accepted by invoke.
   */
  public int getMaxIndex() {
    return 4;
  }
}
